/*
 * Mutable order record: type is fixed when it is built, while name and flag can still be set. Flag
 * starts false because the constructor leaves it at the boolean default.
 */
package com.lorravio.actor;

/**
 * One order of a customer: its type, its name, and whether it has been served.
 */
public class DemandInfo {
    /**
     * Cook.pick reads type 0 as a burger whose name lists its parts separated by commas.
     */
    private int type;
    private String name;
    private boolean flag;

    public DemandInfo(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}

package com.lorravio.actor;

import com.le.utils.Constant;

/**
 * Ingredient record: ID, name, type and price, set in the constructor, with no setters.
 */
public class MaterialsInfo implements Constant {
    int type;
    int price;
    String name;
    int ID;
    /**
     * 原材料的编号
     *
     * @param ID 编号
     * @param name 名称
     * @param type 类型
     * @param price 价格
     */
    public MaterialsInfo(int ID,String name,int type,int price) {
        this.type=type;
        this.price=price;
        this.name=name;
        this.ID=ID;
    }

    public String getName(){
        return name;
    }

    public int getType(){
        return type;
    }

    public int getPrice(){
        return price;
    }


    public int getID(){
        return ID;
    }
}

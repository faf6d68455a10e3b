/*
 * Holds what is needed to spawn one character: a slot index, a wait time, a num value and its
 * demand list. The list passed to the constructor is stored by reference, not copied.
 */
package com.lorravio.actor;

import com.le.utils.Constant;

import java.util.ArrayList;

public class NpcInfo implements Constant{
    /**
     * The constructor always replaces this empty list.
     */
    private ArrayList<DemandInfo> demandArrayList = new ArrayList<>();
    private int index;
    private int num;
    private int waitTime;
    public NpcInfo(int index,int waitTime,int num,ArrayList<DemandInfo> demandArrayList) {
        this.index=index;
        this.num=num;
        this.waitTime=waitTime;
        this.demandArrayList=demandArrayList;
    }
    public int getNum(){
        return num;
    }
    public int getIndex(){
        return index;
    }
    public int getWaitTime(){
        return waitTime;
    }
    public ArrayList<DemandInfo> getDemandInfos(){
        return demandArrayList;
    }
}

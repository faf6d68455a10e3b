/*
 * Generates the queue of customers for a round and hands them out one at a time. addInfo reads the
 * current level from DataManager, asks getNpcNum for the count, and builds each NpcInfo with a
 * wait time and a random demand list from getDemand; getNpcInfo then removes them from the front
 * in creation order. Demands are drawn only from the four categories whose unlock counts in MyGame
 * are above zero, and each generated item is added to DataManager.d_allD, so DataManager.init
 * should run before a round. Before their guides are done, one customer on level 1 and one on
 * level 3 have their first demand replaced with a fixed one.
 */
package com.lorravio.manager;

import com.lorravio.actor.DemandInfo;
import com.lorravio.actor.MaterialsInfo;
import com.lorravio.actor.NpcActor;
import com.lorravio.actor.NpcInfo;
import com.badlogic.gdx.math.MathUtils;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.evnetia.burger.tycoon.MyGame;

import java.util.ArrayList;
import java.util.List;

public class NpcManager implements Constant{
    /**
     * Customers not yet handed out; addInfo appends, so without clearNpcInfo any leftovers stay
     * ahead of the new ones.
     */
    ArrayList<NpcInfo> infos;
    public ArrayList<NpcActor> npcActors;

    public NpcManager() {
        infos = new ArrayList<NpcInfo>();
        npcActors = new ArrayList<NpcActor>();
    }

    int[] typea = {4, 5};
    public void addInfo() {
        int currentLv = DataManager.getInstance().getCurrentLv();
        // Set before the loop, so it reaches only the first customer: getDemand clears it while
        // that customer's arguments are built.
        if(currentLv==3&&!DataManager.getInstance().getHaveGuide(1)){
            threeFirstNpc=true;
        }
        int s = getNpcNum(currentLv);
        for (int i = 0; i < s; i++) {
            int index = getIndex();
            // Raised only at i == 1, so on level 1 it is the second customer that gets the 999
            // wait time and the fixed burger; getDemand clears the flag as the constructor
            // arguments are evaluated.
            if (currentLv == 1 && !DataManager.getInstance().getHaveGuide(0)&&i==1) {
                firstNpc=true;
            }
            NpcInfo map;
            if(firstNpc){
                map = new NpcInfo(index, 999, i + 1,getDemand(index));
            }else if(threeFirstNpc){
                map=new NpcInfo(index, 31, i + 1,getDemand(index));
            }else{
                map = new NpcInfo(index, getWaitTime(currentLv), i + 1,getDemand(index));
            }
            infos.add(map);
        }
        for(NpcInfo npcInfo:infos){
            DeBug.Log(NpcManager.class,"yoooooooooooooooooooooooooooooooooooooo");
            DeBug.Log(NpcManager.class,"NPC Index: "+npcInfo.getIndex()+"   \u95c7\ufffd\u59f9\u5099\u91dc\u93c1\u5e2e\u7d30"+npcInfo.getDemandInfos().size());
            for(DemandInfo demandInfo:npcInfo.getDemandInfos()){
                DeBug.Log(NpcManager.class,"\u95c7\ufffd\u59f9\u509c\u88ab\u9368\u5b36\u7d30"+demandInfo.getType()+"  \u95c7\ufffd\u59f9\u4fbcame:"+demandInfo.getName()+" \u95c7\ufffd\u59f9\u509b\u7223\u7481\u5e2e\u7d30"+demandInfo.getFlag());
            }
        }
    }

    public void clearNpcInfo() {
        infos.clear();
    }

    /**
     * Returns null once the queue is empty.
     */
    public NpcInfo getNpcInfo() {
        if (getNpcInfoNum() > 0)
            return infos.remove(0);
        return null;
    }

    public int getNpcInfoNum() {
        return infos.size();
    }
    boolean firstNpc = false;
    boolean threeFirstNpc;
    /**
     * Each draw removes its category from listA, so one customer repeats no category until all
     * unlocked ones are used. After that, listA refers to listAll itself, and each drawn type is
     * removed and re-added, so later draws may repeat. With no category unlocked, the list stays
     * empty.
     */
    private ArrayList<DemandInfo> getDemand(int index) {
        ArrayList<DemandInfo> demandInfos = new ArrayList<DemandInfo>();
        List<Integer> listAll = new ArrayList<Integer>();
        List<Integer> listA = new ArrayList<Integer>();
        MyGame myGame=MyGame.getInstance();
        if(myGame.hamburgerUnLock >0){
            listA.add(0);
        }
        if(myGame.DrinksUnLock>0){
            listA.add(1);
        }
        if(myGame.DessertUnLock>0){
            listA.add(2);
        }
        if(myGame.otherUnLock>0){
            listA.add(3);
        }
        for(int i=0;i<listA.size();i++){
            DeBug.Log(NpcManager.class,"\u5a34\u5b2d\u762f  ***\u7eeb\u8bf2\u7037\u951b\u6c3e\u7d30"+listA.get(i));
        }
        // getDemandNum() is rolled once for the whole loop.
        for (int i = 0, n = getDemandNum(); i < n; i++) {
            if(listA.size()<=0){
                listA=listAll;
            }
            if (listA.size() > 0) {
                int tem = MathUtils.random(listA.size() - 1);
                int type = listA.remove(tem);
                if (!listAll.contains(type))
                    listAll.add(type);
                String name = getDemandName(type);
                DemandInfo demandInfo;
                demandInfo = new DemandInfo(type,name);
                demandInfos.add(demandInfo);
            }
        }
        for (int i : listAll) {
            if (!listA.contains(i))
                listA.add(i);
        }
        for(Integer type:MyGame.getInstance().types){
            DeBug.Log(NpcManager.class, " \u6769\u6a3a\u5e2b\u6d94\u5b2a\u6097-------: " + type);
        }
        DeBug.Log(NpcManager.class,"\u95c7\ufffd\u59f9\u509c\u88ab\u9368\u5b36\u7d30-------------------------");
        for(DemandInfo demandInfo:demandInfos){
            DeBug.Log(NpcManager.class,"\u95c7\ufffd\u59f9\u509c\u88ab\u9368\u5b36\u7d30"+demandInfo.getType()+"  \u95c7\ufffd\u59f9\u4fbcame:"+demandInfo.getName()+" \u95c7\ufffd\u59f9\u509b\u7223\u7481\u5e2e\u7d30"+demandInfo.getFlag());
        }
        // Expects at least one demand to have been drawn. d_allD is corrected so it counts the
        // fixed three-item burger instead of the removed demand: replacing a four-item burger adds
        // 3 - 4 = -1.
        if(firstNpc){
            firstNpc=false;
            DemandInfo replaced = demandInfos.remove(0);
            DataManager.getInstance().d_allD += 3 - itemCount(replaced);
            demandInfos.add(0,new DemandInfo(0,"hamburgTop,hamburgBottom,tomato"));
        }
        // The replacement counts as one item, so replacing a three-item burger adds 1 - 3 = -2 to
        // d_allD.
        if(threeFirstNpc){
            threeFirstNpc=false;
            DemandInfo replaced = demandInfos.remove(0);
            DataManager.getInstance().d_allD += 1 - itemCount(replaced);
            demandInfos.add(0,new DemandInfo(1,"coke"));
        }
        return demandInfos;
    }

    /**
     * How many items a demand counts for in d_allD: a burger counts each of its materials.
     */
    private static int itemCount(DemandInfo info) {
        // String.split drops trailing empty strings, so "hamburgBottom,hamburgTop,cheese," counts
        // as 3.
        return info.getType() == Hamburger ? info.getName().split(",").length : 1;
    }

    /**
     * For drinks, desserts and snacks it picks at random among the first N entries, where N is
     * that category's unlock count; DrinksUnLock 3 gives index 0..2.
     */
    private String getDemandName(int type) {
        String name;
        // number of demanded items: a burger counts each of its materials
        int Unlock=1;
        if (type == Hamburger) {
            name=makeAHum();
            // makeAHum leaves a trailing comma, and split ignores it, so the count equals the
            // number of materials.
            Unlock = name.split(",").length;
        } else if (type == Drinks)

        {
            DeBug.Log(NpcManager.class,"\u5bb8\u8336\u0412\u95bf\u4f80\u30ae\u93c2\u6b0e\u91dc\u93c1\ufffd:  "+myGame.DrinksUnLock);
            name=myGame.drinksInfos.get(MathUtils.random(myGame.DrinksUnLock-1)).getName();
        }
        else if(type == Dessert)
            name=myGame.dessertInfos.get(MathUtils.random(myGame.DessertUnLock-1)).getName();
        else
            name=myGame.snacksInfos.get(MathUtils.random(myGame.otherUnLock-1)).getName();


        DataManager.getInstance().d_allD+=Unlock;
        return name;
    }
    /**
     * Each row is {first level, last level, count}, and the first row containing mapLv wins; with
     * no match the count is 0, and every mode other than zhengchangModel gets 20.
     */
    public int getNpcNum(int mapLv) {
        int npcNum = 0;
        int[][] newnpcNum = Constant.npcNum;
        for (int i = 0; i < newnpcNum.length; i++) {
            if (mapLv >= newnpcNum[i][0] && mapLv <= newnpcNum[i][1]) {
                npcNum = newnpcNum[i][2];
                break;
            }
        }
        if (MyGame.getInstance().getGameModel() != zhengchangModel)
            npcNum = 20;
        DeBug.Log(NpcManager.class, "npc\u93c8\ue100\u53e7NPC\u6d5c\u70d8\u669f\u93c4\ufffd" + npcNum);
        return npcNum;
    }

    /**
     * Rows are {first level, last level, min, max}; with no matching row the wait is 25..45
     * inclusive, and level 1 before guide 0 is done always gets 999.
     */
    private int getWaitTime(int tem) {
        int minTime = 25;
        int maxTime = 45;
        int[][] newWaitTime = Constant.NpcWaitTime;
        for (int i = 0; i < newWaitTime.length; i++) {
            if (tem >= newWaitTime[i][0] && tem <= newWaitTime[i][1]) {
                minTime = newWaitTime[i][2];
                maxTime = newWaitTime[i][3];
                break;
            }
        }
        int time = MathUtils.random(minTime, maxTime);
        if (!DataManager.getInstance().getHaveGuide(0) && DataManager.getInstance().getCurrentLv() == 1)
            time = 999;
        return time;
    }

    /**
     * Captured when the manager is built, so MyGame must already exist.
     */
    MyGame myGame = MyGame.getInstance();

    /**
     * Starts with hamburgBottom and hamburgTop, then adds 1 to 4 distinct extra materials from the
     * first hamburgerUnLock entries. Both fixed names must exist in hamburgInfos, since
     * findMaterialsInfo returns null otherwise and getName would throw.
     */
    private String makeAHum() {
        List<MaterialsInfo> listAll = new ArrayList<MaterialsInfo>();
        List<MaterialsInfo> listA = new ArrayList<MaterialsInfo>();
        for (int i = 0; i < myGame.hamburgInfos.size(); i++) {
            if (i < myGame.hamburgerUnLock)
                listA.add(myGame.hamburgInfos.get(i));
        }
        String[] MustMaterial = {"hamburgBottom", "hamburgTop"};
        String hum = "";
        for (int i = 0; i < MustMaterial.length; i++) {
            MaterialsInfo materialsInfo = findMaterialsInfo(myGame, MustMaterial[i]);
            hum += (materialsInfo.getName() + ",");
            listA.remove(materialsInfo);
            listAll.add(materialsInfo);
        }
        for (int i = 0, n = getHamburgMaterialNum(); i < n; i++) {
            if (listA.size() > 0) {
                int tem = MathUtils.random(listA.size() - 1);
                MaterialsInfo materialsInfo = listA.remove(tem);
                if (!listAll.contains(materialsInfo))
                    listAll.add(materialsInfo);
                hum += (materialsInfo.getName() + ",");
            }
        }
        for (MaterialsInfo i : listAll) {
            if (!listA.contains(i))
                listA.add(i);
        }
        DeBug.Log(NpcManager.class, "---------------------------");
        for (MaterialsInfo materialsInfo : listA) {
            DeBug.Log(NpcManager.class, "\u59f9\u590a\u724e\u93b5\ufffd\u93c8\u590c\u58bf\u935d\u4f8a\u7d30" + materialsInfo.getName());
        }
        return hum;
    }

    private MaterialsInfo findMaterialsInfo(MyGame myGame, String flag) {
        MaterialsInfo materialsInfo = null;
        for (MaterialsInfo i : myGame.hamburgInfos) {
            if (i.getName().equals(flag))
                return i;
        }
        return materialsInfo;
    }

    /**
     * The upper bound is hamburgerUnLock - 2, capped at 4: an unlock count of 5 gives 1..3 and 9
     * gives 1..4. The count must be at least 3 for the range to be valid.
     */
    private int getHamburgMaterialNum() {
        return MathUtils.random(1, myGame.hamburgerUnLock-2 > 4 ? 4 : myGame.hamburgerUnLock-2);
    }

    /**
     * In normal mode, level 1 gets 1 demand, level 2 gets 1..2, levels below 8 get 1..3, levels
     * 8..18 get 1..4 and levels above 18 get 2..4; other modes get 1..4.
     */
    public int getDemandNum() {
        int min = 1;
        int max = 2;
        if(MyGame.getInstance().getGameModel() == zhengchangModel){
            if(DataManager.getInstance().getCurrentLv()==1){
                max=1;
            }else if(DataManager.getInstance().getCurrentLv()==2){
                max=2;
            }else if(DataManager.getInstance().getCurrentLv()<8){
                max=3;
            }else if(DataManager.getInstance().getCurrentLv()>18){
                max=4;
                min=2;
            }else{
                max=4;
            }
        }else
         max=4;
        return MathUtils.random(min, max);
    }

    /**
     * Every NpcInfo created by addInfo therefore gets index 0.
     */
    private int getIndex() {
        return 0;
    }
}

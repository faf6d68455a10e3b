/*
 * Random draws driven by percentage chances. chance picks at most one entry from a list of
 * ChanceModel, isDrop wraps a single chance in a list, and random builds uniform integers from a
 * chain of isDrop calls.
 */
package com.le.utils;

import java.util.ArrayList;
import java.util.List;

public class Probability {
    public  static class ChanceModel{
        public int ID;
        double winningPro;

        public ChanceModel(double winningPro, int ID) {
            this.winningPro = winningPro;
            this.ID = ID;
        }
        public ChanceModel(double winningPro) {
            this.winningPro = winningPro;
        }

        public int getID() {
            return ID;
        }

        public double getChance() {
            return winningPro;
        }

    }
    /**
     * Returns min up to max - 1, e.g. random(3, 7) gives 3 + random(4), one of 3 to 6. With amount
     * 0 or less, random returns 0.
     */
    public static  int random(int min,int max){
        return min+ random(max-min);
    }
    public  static int random(int  amount){
        for(int i=0;i<amount;i++){
            // Each value hits with 100 percent over the values left, so all of 0..amount-1 are
            // equally likely and the last one always hits.
            if(isDrop(100.0/(amount-i))){
                return i;
            }
        }
        return 0;
    }
    public static boolean isDrop(double winningPro){
        List<ChanceModel> list=new ArrayList<ChanceModel>();
        list.add(new ChanceModel(winningPro));
        // The model has no ID set, so a hit returns 0, which still differs from -1.
        return chance(list) != -1;
    }

    /**
     * 根据ID和概率计算是否掉落
     * @param list
     * id与概率 集合，概率按百分比计
     * @return 命中时返回对应ID，否则返回-1
     */
    public static int chance(List<ChanceModel> list) {

        if (list == null || list.size() <= 0) return -1;
        //计算掉率数组
        int[] chances = new int[list.size() * 2];
        //计算掉落数
        int currChanceI = 0;
        // currChance falls in 0..999999, and each entry claims round(percent * 10000) consecutive
        // slots after the previous one. E.g. 25 and 10 give 0..249999 and 250000..349999, so they
        // hit 25% and 10% of the time, and a draw past all ranges returns -1.
        int currChance = (int) Math.round(Math.random() * 1000000000);
        currChance = currChance % (1000000);
        for (int i = 0; i < list.size(); i++) {
            double win= list.get(i).getChance();
            if (currChanceI == 0) {
                chances[currChanceI] = 0;
            } else {
                chances[currChanceI] = chances[currChanceI - 1] + 1;
            }

            chances[currChanceI + 1] = chances[currChanceI] + (int) Math.round(win*10000)  - 1;
            if (currChance >= chances[currChanceI] && currChance <= chances[currChanceI + 1]) {
                return list.get(i).getID();
            }
            currChanceI += 2;
        }
        return -1;
    }


}

/*
 * Holds an int together with 64 redundant encodings of it, each the value plus a fixed per-slot
 * code, so that a change to the stored value or to some encodings is noticed and undone on read.
 * setValue rewrites every encoding, and the add, sub and get helpers all go through setValue or
 * getValue.
 */
package com.le.utils;

import java.util.Random;

public class Int {
    public  static final int LEVEL = 64;
    //真实值
    private int value;
    //保护码
    private int guardianCode[] = new int[LEVEL];
    //掩盖吗
    private int maskCode[] = new int[LEVEL];

    private int value_weight[] = new int[LEVEL];
    private int value_test[] = new int[LEVEL];
    private Random random = new Random();

    public Int(int value_){
        for(int i=0;i< guardianCode.length;i++){
            // Guardian codes run from 64 to 127, one per slot; maskCode[i] - guardianCode[i] gives
            // back the value exactly even when the sum wraps past Integer.MAX_VALUE.
            guardianCode[i] = i+LEVEL;
        }
        //设置掩盖码
        setValue(value_);
    }

    public Int(){
        this(0);
    }

    public void setValue(int _value){
        value = _value;
        for(int i=0;i< maskCode.length;i++)
            maskCode[i] = guardianCode[i] + _value;
    }

    public void addValue(int _value){
        setValue(value + _value);
    }

    public void subValue(int _value){
        setValue(value - _value);
    }

    public int getValue(){
        boolean close_down = false;
        for(int i=0;i< guardianCode.length;i++){
            if(value != (maskCode[i] - guardianCode[i])){
                close_down = true;
                break;
            }
        }
        if(!close_down)
            return value;

        // On a mismatch every slot is decoded and tallied, and the most common decoded value is
        // written back. E.g. if value changed from 7 to 10 while all 64 masks still decode to 7,
        // getValue returns 7. default_value, in -128..0, marks empty tally slots, and ties go to
        // the value seen first.
        int default_value = -getRandom(128);

        for(int i=0;i<value_test.length;i++){
            value_test[i] = default_value;
            value_weight[i] = 0;
        }

        for(int i=0;i<maskCode.length;i++){
            boolean has_choose = false;
            int code = maskCode[i] - guardianCode[i];
            for(int j=0;j<value_test.length;j++){
                if(value_test[j] == code){
                    value_weight[j]++;
                    has_choose = true;
                    break;
                }
            }
            if(!has_choose){
                for(int j=0;j<value_test.length;j++){
                    if(value_test[j] == default_value){
                        value_test[j] = code;
                        value_weight[j]++;
                        break;
                    }
                }
            }
        }

        int max=0;
        for(int i=0;i<value_weight.length -1;i++){
            if(value_weight[i+1] > value_weight[max]) max=i+1;
        }

        setValue(value_test[max]);
        return value;
    }

    private int getRandom(int max){
        return (random.nextInt() >>> 1) % (max + 1);
    }

    public int getInt(){return getValue();}
    public String getString(){return getValue()+"";}
}

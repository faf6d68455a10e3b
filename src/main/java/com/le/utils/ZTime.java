/*
 * Counts down or up in milliseconds when countDown or countUP is called once per frame. Each call
 * measures wall-clock time since the previous one through the shared s_timeLastFrame and adds at
 * most one second. The constructor, countDownAddTime and resetTime take seconds, but
 * countdownStart takes milliseconds.
 */
package com.le.utils;

public class ZTime {

    public ZTime(long time){
        countdownStart(time*1000);
    }

    long time;
    long addTime;
    public long s_timeHc;
    public long s_timeElapse;
    public long s_timeRemain;
    public long s_timeLastFrame;

    public void countdownStart(long time){
        this.s_timeElapse = 0;
        this.s_timeRemain = time;
        this.time = time;
    }

    public void countDownAddTime(long time){
        addTime += time*1000;
    }

    //倒数计时
    public void countDown(){
        if( this.s_timeRemain <= 0){
            return;
        }
        long now = System.currentTimeMillis();
        long elapsedMS = now - this.s_timeLastFrame;
        this.s_timeLastFrame = now;

        // s_timeLastFrame starts at 0, so the first tick sees a huge gap and, through this cap,
        // counts exactly one second; any pause longer than a second also counts only 1000 ms.
        if( elapsedMS > 1000 ){
            elapsedMS = 1000;
        }

        this.s_timeElapse += elapsedMS;
        this.s_timeHc = this.s_timeRemain;
        this.s_timeRemain -= elapsedMS;
        if( addTime != 0 ){
            this.s_timeRemain += addTime;
            addTime = 0;
        }
    }

    //输出时间秒
    public int oupTime(){
        return (int) this.s_timeRemain/1000;
    }

    public int oupTim(){
        return (int) this.s_timeHc/1000;
    }

    public void resetTime(long time){
        this.s_timeElapse = 0;
        this.s_timeRemain = time*1000;
        this.time = time*1000;
    }

    //计数计时
    public void countUP(){
        long now = System.currentTimeMillis();
        long elapsedMS = now - this.s_timeLastFrame;
        this.s_timeLastFrame = now;
        if( elapsedMS > 1000 ){
            elapsedMS = 1000;
        }
        this.s_timeElapse += elapsedMS;
    }

    //输出时间秒
    public int oup(){
        return (int) this.s_timeElapse/1000;
    }
}

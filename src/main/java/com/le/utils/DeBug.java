/*
 * Debug logging gated by the static DeBug flag, which starts true; with it false every method
 * returns without output.
 */
package com.le.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class DeBug{
    public static boolean DeBug = true;
    /**
     * This overload writes to System.out; the others go through Gdx.app.log tagged with the class
     * name, so Gdx.app must already exist.
     */
    public static void Log(String log) {
        if(DeBug)
        System.out.println(log);
    }
    public  static void logHeap(Class<?> clas){
        // Reports native and Java heap sizes through the class-tagged overload.
        Log(clas, "nativeSize = " + Gdx.app.getNativeHeap() + ", javaSize = " + Gdx.app.getJavaHeap());
    }
    public  static void Log(Class<?> clas,String log) {
        if(DeBug)
        Gdx.app.log(clas.getName(),log);
    }
    public  static void Log(Class<?> clas,int log) {
        if(DeBug)
        Gdx.app.log(clas.getName(),log+"");
    }
    public  static void Log(Class<?> clas, float log) {
        if(DeBug)
        Gdx.app.log(clas.getName(),log+"");
    }
    public  static void Log(Class<?> clas, Vector2 log) {
        if(DeBug)
        Gdx.app.log(clas.getName(),log.toString()+"");
    }
    public  static void Log(Class<?> clas, Vector3 log) {
        if(DeBug)
        Gdx.app.log(clas.getName(),log.toString()+"");
    }
}

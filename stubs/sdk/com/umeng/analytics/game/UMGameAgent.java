// Stand-in for the analytics SDK's UMGameAgent (not served): it logs each event.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UMGameAgent {
    /**
     * Only logcat gets each event here; Umeng's UMGameAgent records it for its analytics service.
     */
    static void log(String event) {
        Log.i("UMGameAgent", event);
    }

    public static void startLevel(String level) { log("startLevel " + level); }
    public static void finishLevel(String level) { log("finishLevel " + level); }
    public static void failLevel(String level) { log("failLevel " + level); }
    public static void onEvent(Context context, String id, Map<String, String> map) { log(id + " " + map); }
    public static void buy(String item, int amount, double price) { log("buy " + item + " " + amount + " " + price); }
    public static void pay(double money, double coins, int source) { log("pay " + money + " " + coins + " " + source); }
    public static void bonus(double coins, int trigger) { log("bonus " + coins + " " + trigger); }
}

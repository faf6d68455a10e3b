// Stand-in for the ad SDK's SDKAgent (the SDK is not served). A plain ad service: it logs each
// call, and an ad of a kind is available only when the system property "sdk.<kind>" is "true".
package com.evnetia.star;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.evnetia.star.adboost.listener.ExitListener;

public class SDKAgent {
    static final String TAG = "SDKAgent";

    static void log(String call) {
        Log.i(TAG, call);
    }

    static boolean available(String kind) {
        return Boolean.parseBoolean(System.getProperty("sdk." + kind));
    }

    public static String getOnlineParam(String key) {
        log("getOnlineParam " + key);
        return System.getProperty(key);
    }

    public static void onCreate(Activity activity) { log("onCreate"); }
    public static void onLoadAds(Activity activity) { log("onLoadAds"); }
    public static void onResume(Activity activity) { log("onResume"); }
    public static void onPause(Activity activity) { log("onPause"); }
    public static void onDestroy(Activity activity) { log("onDestroy"); }
    public static void exit(Activity activity) { log("exit"); }
    public static void setCoinUnit(String unit) { log("setCoinUnit " + unit); }
    public static void setScreenDirection(int direction) { log("setScreenDirection " + direction); }
    public static void setHomeShowInterstitial(boolean show) { log("setHomeShowInterstitial " + show); }
    public static void setTransparentNavBar(boolean transparent) { log("setTransparentNavBar " + transparent); }
    public static void setDebug(boolean debug) { log("setDebug " + debug); }

    public static boolean hasInterstitial(String tag) { return available("interstitial"); }
    public static void showInterstitial(String tag) { log("showInterstitial " + tag); }
    public static void showInterstitial(boolean delay, int type, String tag) { log("showInterstitial " + type + " " + tag); }
    public static boolean hasInterstitialGift(String tag) { return available("gift"); }
    public static void showInterstitialGift(String tag) { log("showInterstitialGift " + tag); }

    public static boolean hasNative(String tag) { return available("native"); }
    public static void showNative(Activity activity, int width, int height, int x, int y, String tag) {
        log("showNative " + tag + " " + width + "x" + height + " at " + x + "," + y);
    }
    public static void hideNative(Activity activity) { log("hideNative"); }
    public static void showBanner(Activity activity, int gravity) { log("showBanner " + gravity); }
    public static void hideBanner(Activity activity) { log("hideBanner"); }

    public static boolean hasVideo(String tag) { return available("video"); }
    public static void showVideo(String tag) { log("showVideo " + tag); }

    public static boolean hasOffer() { return available("offer"); }
    public static void showOffer() { log("showOffer"); }
    public static void showOffer(int type) { log("showOffer " + type); }
    public static void setTaskActivedListener(TaskActiveListener listener) { log("setTaskActivedListener"); }
    public static void exeActiveTaskReward() { log("exeActiveTaskReward"); }
    public static boolean hasMore() { return available("gift"); }
    public static void showMore() { log("showMore"); }

    public static boolean hasIcon() { return available("icon"); }
    public static void iconClick() { log("iconClick"); }
    public static void hideIcon(Activity activity) { log("hideIcon"); }

    /** A plain dialog: "yes" calls onExit, "no" calls onNo. */
    public static void showExit(Activity activity, final ExitListener listener) {
        log("showExit");
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { listener.onExit(); }
                })
                .setNegativeButton("no", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { listener.onNo(); }
                }).show();
    }
}

// Stand-in for the ad SDK's data agent (the SDK is not served): it only logs.
package com.evnetia.star.data;

import android.util.Log;

public class DataAgent {
    public static void initInApplication() {
        Log.i("SDKAgent", "DataAgent.initInApplication");
    }
}

// Stand-in for the ad SDK's analytics agent (the SDK is not served): it only logs.
package com.evnetia.star.data.firebase;

import android.util.Log;

public class FirebaseSdkAgent {
    public static void init() {
        Log.i("SDKAgent", "FirebaseSdkAgent.init");
    }
}

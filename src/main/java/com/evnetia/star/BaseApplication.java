/*
 * Runs the parent application startup first, then sets up the Firebase agent and after that the
 * data-reporting agent.
 */
package com.evnetia.star;

import com.evnetia.star.data.DataAgent;
import com.evnetia.star.data.firebase.FirebaseSdkAgent;

public class BaseApplication extends com.evnetia.star.plugin.BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseSdkAgent.init();
        //回传数据初始化
        DataAgent.initInApplication();
    }
}

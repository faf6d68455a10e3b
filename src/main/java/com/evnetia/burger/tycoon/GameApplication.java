/*
 * Application that installs MultiDex right after the base context is attached, so classes in
 * secondary dex files can load.
 */
package com.evnetia.burger.tycoon;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.evnetia.star.BaseApplication;

public class GameApplication extends BaseApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}

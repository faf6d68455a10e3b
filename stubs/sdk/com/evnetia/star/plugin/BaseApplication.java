// Stand-in for the ad SDK's application base (the SDK is not served): a plain Application.
package com.evnetia.star.plugin;

import android.app.Application;

public class BaseApplication extends Application {
}

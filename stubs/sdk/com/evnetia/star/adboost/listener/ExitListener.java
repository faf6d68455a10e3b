// Stand-in for the ad SDK's exit-dialog callbacks (the SDK is not served).
package com.evnetia.star.adboost.listener;

public abstract class ExitListener {
    public abstract void onExit();
    public abstract void onNo();
}

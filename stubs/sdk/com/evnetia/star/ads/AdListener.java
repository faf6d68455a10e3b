// Stand-in for the ad SDK's ad callbacks (the SDK is not served).
package com.evnetia.star.ads;

import com.evnetia.star.ads.model.AdBase;

public abstract class AdListener {
    public abstract void onAdInit(AdBase adBase, String s);
    public abstract void onAdShow(AdBase adBase);
    public abstract void onAdClicked(AdBase adBase);
    public abstract void onAdStartLoad(AdBase adBase);
    public abstract void onAdLoadSucceeded(AdBase adBase);
    public abstract void onAdError(AdBase adBase, String s, Exception e);
    public abstract void onAdClosed(AdBase adBase);
    public abstract void onRewarded(AdBase adBase);
    public abstract void onAdNoFound(AdBase adBase);
    public abstract void onAdView(AdBase adBase);
    public abstract void onAdViewEnd(AdBase adBase);
}

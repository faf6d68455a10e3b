/*
 * Adapter over the ad SDK's listener. Optional callbacks get empty bodies, while
 * onAdLoadSucceeded, onAdError and onAdNoFound are declared abstract again, so every subclass must
 * handle a successful load, an error and no ad being found.
 */
package com.evnetia.star;

import com.evnetia.star.ads.model.AdBase;

public abstract class AdListener extends com.evnetia.star.ads.AdListener {
    @Override
    public void onAdInit(AdBase adBase, String s) {

    }

    @Override
    public void onAdShow(AdBase adBase) {

    }

    @Override
    public void onAdClicked(AdBase adBase) {

    }

    @Override
    public void onAdStartLoad(AdBase adBase) {

    }

    @Override
    public abstract void onAdLoadSucceeded(AdBase adBase);

    @Override
    public abstract void onAdError(AdBase adBase, String s, Exception e);

    @Override
    public void onAdClosed(AdBase adBase) {

    }

    @Override
    public void onRewarded(AdBase adBase) {

    }

    @Override
    public abstract void onAdNoFound(AdBase adBase);

    @Override
    public void onAdView(AdBase adBase) {

    }

    @Override
    public void onAdViewEnd(AdBase adBase) {

    }
}

// Stand-in for the ad SDK's icon callback (the SDK is not served).
package com.evnetia.star.adboost.listener;

public interface IconClickListener {
    void onIconClick();
}

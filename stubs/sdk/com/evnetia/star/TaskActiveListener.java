// Stand-in for the ad SDK's offer-task callback (the SDK is not served).
package com.evnetia.star;

import android.content.Context;

public interface TaskActiveListener {
    void onReward(Context context, int amount);
}

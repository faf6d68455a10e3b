// Stand-in for the ad SDK's consent callbacks (the SDK is not served).
package com.evnetia.star.plugin;

public interface GDPRListener {
    void agree();
    void disagree();
}

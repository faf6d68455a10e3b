// Stand-in for the ad SDK's ad description (the SDK is not served).
package com.evnetia.star.ads.model;

public class AdBase {
}

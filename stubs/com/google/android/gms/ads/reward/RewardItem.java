/* Stand-in for the ad service: no ad SDK is served here, and no ad network is reached. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}

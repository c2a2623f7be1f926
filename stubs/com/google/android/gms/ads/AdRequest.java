/* Stand-in for the ad service: no ad SDK is served here, and no ad network is reached. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

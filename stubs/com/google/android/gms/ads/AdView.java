/* Stand-in for the ad service: no ad SDK is served here, and no ad network is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A banner: once its ad has loaded, it shows as a plain grey strip. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        post(() -> setBackgroundColor(Color.LTGRAY));
    }
}

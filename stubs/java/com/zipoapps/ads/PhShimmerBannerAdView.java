/*
 * Stand-in for the PremiumHelper SDK's banner ad view: a plain, empty view (ad services are not rebuilt here).
 */
package com.zipoapps.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PhShimmerBannerAdView extends FrameLayout {
    public PhShimmerBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stands in for com.google.android.gms.ads.AdView (Google Mobile Ads, not served).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An AdMob banner. No ads SDK stands behind it: a load finds no fill and the view stays empty.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * With no listener set, the "no fill" has nobody to be reported to.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}

// Stands in for com.facebook.ads.AdView (Facebook Audience Network, not served).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A banner. Nothing ever fills it, so it stays an empty view.
 */
public class AdView extends RelativeLayout implements Ad {
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Loads without a listener: the failure (no fill) has nobody to be reported to.
     */
    public void loadAd() {
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}

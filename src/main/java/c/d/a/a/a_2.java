package c.d.a.a;

import android.app.Activity;
import android.widget.FrameLayout;

import app.admob.AdmobBannerHelper;

/**
 * Statements shared by several app methods, kept as one static method each under the names the
 * callers use.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Loads a native ad into the frame and returns the string of nextResId, the unit id of the
     * next load in a chain.
     */
    public static String q(Activity activity, String unitId, FrameLayout frame, int nextResId) {
        AdmobBannerHelper.loadNativeAd(activity, unitId, frame);
        return activity.getResources().getString(nextResId);
    }
}

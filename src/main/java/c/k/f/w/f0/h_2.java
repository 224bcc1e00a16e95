package c.k.f.w.f0;

import android.app.Activity;
import android.widget.FrameLayout;

import app.admob.AdmobBannerHelper;

/**
 * The app's own AdMob loaders, under their compiled names: a native ad (C), a 300x250 banner (n)
 * and a standard banner (o), each into the given frame.
 */
public class h_2 {

    public static void C(Activity activity, String adUnitId, FrameLayout frame) {
        AdmobBannerHelper.loadNativeAd(activity, adUnitId, frame);
    }

    public static void n(Activity activity, String adUnitId, FrameLayout frame) {
        AdmobBannerHelper.loadRectangleBanner(activity, adUnitId, frame);
    }

    public static void o(Activity activity, String adUnitId, FrameLayout frame) {
        AdmobBannerHelper.loadBanner(activity, adUnitId, frame);
    }
}

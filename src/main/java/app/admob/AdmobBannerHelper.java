/*
 * Puts AdMob ads in place of a container's content. Banners go through addBanner, which picks
 * nothing itself: its callers choose the size, and it replaces whatever the container holds with a
 * new AdView and starts its load. Native ads are requested through an AdLoader whose
 * NativeAdBinder, on the SDK's load callback, inflates the native layout, fills its asset views
 * and only then swaps it into the frame, so the old content stays visible until a new ad is ready.
 */
package app.admob;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.midaza.safefolder.securefolder.R;

/**
 * AdMob banners and native ads, each put in place of a container's content.
 */
public class AdmobBannerHelper {

    /**
     * A banner of the unit: 300x250 for the rectangle units, else the standard 320x50.
     */
    public static void loadBanner(Activity activity, String adUnitId, ViewGroup container) {
        // Only the two rectangle units get 300x250; for example, an id equal to
        // banner_home_300X250 gets MEDIUM_RECTANGLE, and any other id gets the standard banner.
        boolean rectangle = adUnitId.equals(activity.getString(R.string.banner_300X250))
                || adUnitId.equals(activity.getString(R.string.banner_home_300X250));
        addBanner(activity, adUnitId, container, rectangle ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
    }

    /**
     * A 300x250 banner, whatever the unit.
     */
    public static void loadRectangleBanner(Activity activity, String adUnitId, ViewGroup container) {
        addBanner(activity, adUnitId, container, AdSize.MEDIUM_RECTANGLE);
    }

    private static void addBanner(Activity activity, String adUnitId, ViewGroup container, AdSize size) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(size);
        // Old AdViews among the direct children are destroyed before the views are removed, since
        // after removeAllViews they can no longer be found here.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) {
                ((AdView) container.getChildAt(i)).destroy();
            }
        }
        container.removeAllViews();
        container.addView(adView);
        // The request starts only after the view is attached; the ad then loads asynchronously.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A native ad of the unit, laid out with R.layout.admob_native_ad_layout once it loads.
     */
    public static void loadNativeAd(Activity activity, String adUnitId, FrameLayout container) {
        // A new loader and binder are made on each call, and the binder keeps the activity and
        // frame until the ad arrives.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAdBinder(activity, container))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a native ad into the frame and returns the string of nextResId, the unit id of the
     * next load in a chain.
     */
    public static String loadNativeAdAndGetString(Activity activity, String unitId, FrameLayout frame, int nextResId) {
        loadNativeAd(activity, unitId, frame);
        // The string is returned at once, while the native ad is still loading.
        return activity.getResources().getString(nextResId);
    }

    /**
     * Binds a loaded native ad's assets to the views of its layout.
     */
    private static class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
        private final Activity activity;
        private final FrameLayout container;

        NativeAdBinder(Activity activity, FrameLayout container) {
            this.activity = activity;
            this.container = container;
        }

        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            // The ad may arrive after the screen has closed; it is then destroyed and nothing is
            // inflated.
            if (activity.isFinishing() || activity.isDestroyed()) {
                nativeAd.destroy();
                return;
            }
            // The layout is inflated unattached, so the frame keeps its current content until the
            // swap below.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.admob_native_ad_layout, container, false);
            TextView headlineView = adView.findViewById(R.id.ad_headline);
            TextView bodyView = adView.findViewById(R.id.ad_body);
            Button actionButton = adView.findViewById(R.id.ad_call_to_action);
            ImageView iconView = adView.findViewById(R.id.ad_app_icon);
            headlineView.setText(nativeAd.getHeadline());
            bodyView.setText(nativeAd.getBody());
            actionButton.setText(nativeAd.getCallToAction());
            // INVISIBLE keeps the button's space in the layout, while a missing icon is removed
            // with GONE.
            actionButton.setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
            if (nativeAd.getIcon() != null) {
                iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                iconView.setVisibility(View.GONE);
            }
            adView.setHeadlineView(headlineView);
            adView.setBodyView(bodyView);
            adView.setCallToActionView(actionButton);
            adView.setIconView(iconView);
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            // The ad is set only after every asset view is registered on the NativeAdView.
            adView.setNativeAd(nativeAd);
            container.removeAllViews();
            container.addView(adView);
        }
    }
}

/*
 * Handles callbacks for one Facebook Audience Network native ad. When that ad has loaded, it
 * inflates fb_native_ad_layout into the given NativeAdLayout, fills in the advertiser name, body
 * text and call-to-action, and registers the views that respond to clicks. The error, click,
 * impression and media callbacks only write to the log.
 */
package app.ads.helper;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.midaza.safefolder.securefolder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a loaded Facebook native ad out in its NativeAdLayout (R.layout.fb_native_ad_layout) and
 * registers the views that open it.
 */
public class NativeAdLoadListener implements NativeAdListener {
    private static final String TAG = "NativeAdLoadListener";

    public final NativeAd nativeAd;
    public final Context context;
    public final NativeAdLayout layout;

    public NativeAdLoadListener(NativeAd nativeAd, Context context, NativeAdLayout layout) {
        this.nativeAd = nativeAd;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any other Ad instance are ignored; the check compares identity, not
        // equals.
        if (ad != nativeAd) {
            return;
        }
        // Drops any earlier view registration of this ad before the fresh views are registered
        // below.
        nativeAd.unregisterView();
        // The view is inflated without attaching, then the container is cleared before adding it,
        // so the NativeAdLayout holds exactly one ad view after each load.
        View adView = LayoutInflater.from(context).inflate(R.layout.fb_native_ad_layout, layout, false);
        layout.removeAllViews();
        layout.addView(adView);

        MediaView iconView = adView.findViewById(R.id.native_ad_icon);
        MediaView mediaView = adView.findViewById(R.id.native_ad_media);
        TextView titleView = adView.findViewById(R.id.native_ad_title);
        TextView bodyView = adView.findViewById(R.id.native_ad_body);
        Button actionButton = adView.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
        actionButton.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call-to-action.
        actionButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Only the title and the button are passed as clickable; the media and icon views go to
        // the SDK as separate arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(actionButton);
        nativeAd.registerViewForInteraction(adView, mediaView, iconView, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "Native ad clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "Native ad impression");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d(TAG, "Native ad media downloaded");
    }
}

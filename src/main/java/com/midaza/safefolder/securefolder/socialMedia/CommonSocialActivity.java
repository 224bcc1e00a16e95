/*
 * Shows one web site in a full-screen WebView, picked by whichever boolean extra the launching
 * Intent carries, and shows an interstitial ad from whichever ad network is configured. onCreate
 * builds the layout, starts Audience Network, registers a completion listener that gets this
 * activity, tries an interstitial, configures the WebView and then checks each known extra key in
 * turn. The public ad fields are shared state: this class only reads them, and being public they
 * can be set from outside. The menu adds a refresh that restarts the activity with its own Intent,
 * and the Up arrow goes through the same ad-showing back path.
 */
package com.midaza.safefolder.securefolder.socialMedia;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import core.display.app.util.ActivityUtils;
import core.kit.feature.config.AdConfigViewModel;
import app.handlers.FaceDownSensorActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.social.listeners.CommonSocialAdConfigListener;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

public class CommonSocialActivity extends FaceDownSensorActivity {


    /**
     * Never assigned in this class; onCreate takes its AdMob path only when something else has set
     * it.
     */
    public InterstitialAd admobInterstitial;
    /**
     * Both onCreate and onBackPressed skip the Audience Network interstitial while this is null.
     */
    public com.facebook.ads.InterstitialAd fbInterstitial;
    public WebView webView;

    public AdConfigViewModel adManager;


    @Override
    public void onBackPressed() {
        // The base class runs first, so the ad call below comes after the back action has begun.
        // equals is called on getAdNetwork's result, so it must not be null. Any value other than
        // "admob" or "fb" falls back to the AdMob path, and here that path runs without checking
        // admobInterstitial.
        super.onBackPressed();
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            if (fbInterstitial != null)
                FacebookAdHelper.showInterstitial(fbInterstitial);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_common_social);
        AuthByFingerPrint.configureStatusBar(this);
        adManager = FacebookAdHelper.getAdConfigViewModel();

        AudienceNetworkAds.initialize(this);

        // The listener is handed this activity, so it can reach the public ad fields above.
        adManager.a().addOnCompleteListener(this, new CommonSocialAdConfigListener(this));

        // Same network choice as onBackPressed, except that each path runs only when its field is
        // non-null; with both null nothing is shown and setup continues.
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            if (admobInterstitial != null) {
                AdMobInterstitialHelper.showInterstitial(this);
            }
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            if (fbInterstitial != null)
                FacebookAdHelper.showInterstitial(fbInterstitial);
        } else {
            if (admobInterstitial != null) {
                AdMobInterstitialHelper.showInterstitial(this);
            }
        }

        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode opens a desktop-width page zoomed out to fit the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        // Access to file: URLs and cross-origin reads from them stay off, while content: URLs
        // remain readable.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Setting even an empty WebViewClient keeps link clicks and redirects inside this WebView;
        // with no client, navigation is handed to an outside browser.
        webView.setWebViewClient(new WebViewClient() {

        });


        // Each extra defaults to false, and these are separate ifs, not else-ifs. With no extra
        // set, the page stays blank and the title is unchanged. With is_twitter and is_youtube
        // both set, both blocks run, and the later block's title and URL are applied last.
        if (getIntent().getBooleanExtra("is_twitter", false)) {

            ActivityUtils.setActivityTitle(this, R.string.title_twitter, this);
            webView.loadUrl("https://twitter.com");
        }

        if (getIntent().getBooleanExtra("is_instagram", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_instagram, this);
            webView.loadUrl("https://www.instagram.com");
        }

        if (getIntent().getBooleanExtra("is_facebook", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_facebook, this);
            webView.loadUrl("https://www.facebook.com");
        }

        if (getIntent().getBooleanExtra("is_youtube", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_youtube, this);
            webView.loadUrl("https://www.youtube.com");
        }

        if (getIntent().getBooleanExtra("is_linkedin", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_linked_in, this);
            webView.loadUrl("https://www.linkedin.com");
        }

        if (getIntent().getBooleanExtra("is_pinterest", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_pinterest, this);
            webView.loadUrl("https://www.pinterest.com");
        }

        if (getIntent().getBooleanExtra("is_tumblr", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_tumblr, this);
            webView.loadUrl("https://www.tumblr.com");
        }

        if (getIntent().getBooleanExtra("is_gmail", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_gmail, this);
            webView.loadUrl("https://www.gmail.com");
        }
        if (getIntent().getBooleanExtra("is_yahoo", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_yahoo, this);
            webView.loadUrl("https://mail.yahoo.com/");
        }
        if (getIntent().getBooleanExtra("is_hotmail", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_hotmail, this);
            webView.loadUrl("https://outlook.live.com/owa/");
        }

        if (getIntent().getBooleanExtra("is_amazonprime", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_amzone, this);
            webView.loadUrl("https://www.primevideo.com/?ref_=dvm_pds_amz_in_as_s_g_146|m_lgAX6a65c_c386559716631");
        }
        if (getIntent().getBooleanExtra("is_hotstar", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_hotstar, this);
            webView.loadUrl("https://www.hotstar.com/in");
        }

        if (getIntent().getBooleanExtra("is_jio", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_jiotv, this);
            webView.loadUrl("https://www.jio.com/en-in/apps/jio-tv");
        }
        if (getIntent().getBooleanExtra("is_skype", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_skype, this);

            webView.loadUrl("https://www.skype.com/en/");
        }
        if (getIntent().getBooleanExtra("is_netflix", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_netflix, this);

            webView.loadUrl("https://www.netflix.com/in/");
        }
        // This key is "ic_messenger", not the is_ form used above, so the sender must use exactly
        // this spelling.
        if (getIntent().getBooleanExtra("ic_messenger", false)) {
            ActivityUtils.setActivityTitle(this, R.string.title_messenger, this);

            webView.loadUrl("https://www.messenger.com/login.php");
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu_refresh, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // Up reuses the back logic, including its interstitial, then still falls through to
            // the base handler.
            onBackPressed();

        }

        if (item.getItemId() == R.id.action_refresh) {
            // Refresh restarts the activity with the same Intent, so the same extra reloads the
            // same page and onCreate repeats its ad and WebView setup. The zero transitions
            // suppress both animations, so the swap looks like an in-place reload.
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Runs an in-app web browser: onCreate binds a WebView, an address bar and a settings panel of
 * buttons, chooses a starting address (the saved link, or a fixed fallback when that is empty),
 * and loads it through BrowserWebViewClient. That client mirrors each page's address into the bar
 * and shows a progress overlay until the page finishes. Addresses typed into the bar are
 * normalized and loaded only when a network is available; otherwise a warning dialog offers system
 * settings or a bundled offline page. The home link is picked in SetDefaultLinkActivity, launched
 * with request code 2001, and onResume reloads whenever the saved link no longer matches
 * loadedHomeUrl. Leaving by back may show an interstitial ad from the configured network.
 */
package com.midaza.safefolder.securefolder.browser;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util.DebugLog;
import c.k.f.c0.j_2;

import app.handlers.FaceDownSensorActivity;
import app.ads.browser.BrowserConfigListener;
import app.ads.browser.BrowserDialogDismissListener;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

import java.util.ArrayList;
import java.util.List;

import n.a.a.a.h_2;
import n.a.a.a.o.b_2;

public class BrowserActivity extends FaceDownSensorActivity {
    /**
     * Passed as the first argument to DebugLog.setWindowBackground for both the warning dialog and
     * the info dialog.
     */
    public static final int defaultFlag = 0;

    public WebView webView;
    public TextView backButton, nextButton, desktopViewButton, mobileViewButton, closeButton, setDefaultHomeButton;
    public FrameLayout settingsButton, refreshButton;
    public RelativeLayout progressLayout;
    public LinearLayout bannerContainer, settingsLayout;
    public FrameLayout admobBannerContainer;
    /**
     * Set from FacebookAdHelper.getAdConfigViewModel() in onCreate; a BrowserConfigListener is
     * attached to the result of its a() call.
     */
    public j_2 adManager;
    /**
     * This class only reads the two interstitial fields, in onBackPressed, where a null value
     * means no ad is shown for that network.
     */
    public InterstitialAd facebookInterstitialAd;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd;
    public EditText urlEditText;
    /**
     * The last address submitted from the bar or chosen at start; onEditorAction rewrites it into
     * a full http address before loading it.
     */
    public String currentUrl;
    /**
     * Replaced by a new dialog on every showInternetWarningDialog call; the button listeners
     * cancel it through this field, and onPause and onBackPressed dismiss it.
     */
    public AlertDialog internetWarningDialog;
    /**
     * Created fresh each time the info menu item is chosen; onBackPressed dismisses it.
     */
    public Dialog infoDialog;
    /**
     * Baseline for onResume's comparison: taken in onCreate from the saved link (possibly empty)
     * and updated each time onResume reloads.
     */
    private String loadedHomeUrl;

    /**
     * Returns true only when the connectivity service exists, an active network is reported, and
     * that network is both connected and available; any missing piece gives false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo;
        if (connectivityManager != null) {
            activeInfo = connectivityManager.getActiveNetworkInfo();
        } else {
            activeInfo = null;
        }
        return activeInfo != null && activeInfo.isConnected() && activeInfo.isAvailable();
    }

    /**
     * The dialog is not cancelable, so it closes only through one of its two buttons, onPause, or
     * onBackPressed. Each call builds and shows a new dialog.
     */
    public void showInternetWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        builder.setView(dialogLayout);

        TextView textTitle = dialogLayout.findViewById(R.id.text_title);
        TextView textOk = dialogLayout.findViewById(R.id.text_ok);
        TextView textClose = dialogLayout.findViewById(R.id.text_close);
        TextView textData = dialogLayout.findViewById(R.id.text_data);

        textTitle.setText(getResources().getString(R.string.internet_Warning_msg));
        textData.setText(getResources().getString(R.string.internet_enable_msg));
        textOk.setText(getResources().getString(R.string.enable_internet));
        textClose.setText("NOT NOW");

        textOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                internetWarningDialog.cancel();
                // NEW_TASK opens the system Settings screen in its own task, and NO_USER_ACTION
                // stops this activity's onUserLeaveHint from firing as it goes to the background.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no_user_leave_hint", true);
                startActivity(intent);
            }
        });

        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network, the bundled asset page is shown in place of the requested site.
                webView.loadUrl("file:///android_asset/internet.html");
                internetWarningDialog.cancel();
            }
        });

        internetWarningDialog = builder.create();
        internetWarningDialog.setCancelable(false);

        DebugLog.setWindowBackground(defaultFlag, internetWarningDialog.getWindow());
        internetWarningDialog.getWindow().setGravity(Gravity.CENTER);
        internetWarningDialog.show();
    }

    /**
     * Keeps navigation inside this WebView and drives the address bar and progress overlay. Every
     * programmatic load in this class first installs a fresh instance.
     */
    public class BrowserWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Loading the URL here and returning true keeps each link tap in this WebView rather
            // than handing it to another app.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String urlString, Bitmap favicon) {
            super.onPageStarted(view, urlString, favicon);
            // The bar follows the page actually loading, so after a link tap or redirect it can
            // differ from currentUrl.
            urlEditText.setText(urlString);
            // The overlay stays visible from here until onPageFinished hides it.
            progressLayout.setVisibility(View.VISIBLE);

            List<String> urls = new ArrayList<>();
            DebugLog.showKeyboard(urlEditText);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressLayout.setVisibility(View.GONE);
            // The argument true also deletes cached files on disk, so every page load empties the
            // WebView cache.
            webView.clearCache(true);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            String url = req.getUrl().toString();
            // Routes the request-based error callback into the older code-and-description
            // overload, passing the error code, the description text and the request URL.
            onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // On each certificate error the user decides: the positive button calls proceed and
            // the load continues; the negative button calls cancel and the load stops.
            AlertDialog.Builder builder = new AlertDialog.Builder(BrowserActivity.this);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton(R.string.continue_msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final Dialog dialog = builder.create();
            // The dialog is shown only while the activity is not finishing.
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001) {
            if (getIntent().getBooleanExtra("no_user_leave_hint", false)) {
                if (!TextUtils.isEmpty(AppPreferences.getSavedUrl(BrowserActivity.this))) {
                    urlEditText.setText(AppPreferences.getSavedUrl(BrowserActivity.this));
                }
                webView.setWebViewClient(new BrowserWebViewClient());
                webView.loadUrl(urlEditText.getText().toString());
                DebugLog.showKeyboard(urlEditText);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The panel is hidden without returning, so the same back press still goes on to close a
        // dialog or the activity.
        if (settingsLayout != null && settingsLayout.getVisibility() == View.VISIBLE) {
            settingsLayout.setVisibility(View.GONE);
        }
        // Each dialog check returns early, so a single back press closes only one dialog and
        // leaves the activity open.
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
            return;
        }
        if (internetWarningDialog != null && internetWarningDialog.isShowing()) {
            internetWarningDialog.dismiss();
            return;
        }
        // The default back handling runs before the ad step, so the ad is requested as the
        // activity leaves.
        super.onBackPressed();

        // The value "admob" and any value other than "fb" both take the AdMob path; only "fb" uses
        // the Facebook interstitial.
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            if (admobInterstitialAd != null) {
                AdMobInterstitialHelper.showInterstitial(this);
            }
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            if (facebookInterstitialAd != null) {
                FacebookAdHelper.showInterstitial(facebookInterstitialAd);
            }
        } else {
            if (admobInterstitialAd != null) {
                AdMobInterstitialHelper.showInterstitial(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_browser);
        // The soft keyboard stays hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_browser));

        adManager = FacebookAdHelper.getAdConfigViewModel();

        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        admobBannerContainer = findViewById(R.id.banner_admob);

        adManager.a().addOnCompleteListener(this, new BrowserConfigListener(this));

        urlEditText = findViewById(R.id.edit_text_url);
        webView = findViewById(R.id.WebView);
        backButton = findViewById(R.id.button_before);
        settingsLayout = findViewById(R.id.setting_layout);
        settingsButton = findViewById(R.id.setting_btn);
        nextButton = findViewById(R.id.button_next);
        refreshButton = findViewById(R.id.button_refresh);
        setDefaultHomeButton = findViewById(R.id.setDefaultHomePage);
        desktopViewButton = findViewById(R.id.goDesktopView);
        mobileViewButton = findViewById(R.id.goMobileView);
        progressLayout = findViewById(R.id.progress_layout);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        closeButton = findViewById(R.id.close_btn);
        progressLayout.setVisibility(View.GONE);

        // Besides this call, the tutorial is started again on each Go action and each refresh.
        showFeatureTutorial();

        // Only a warning is shown; the start address below still loads even when offline.
        if (!isNetworkAvailable()) {
            showInternetWarningDialog();
        }
        if (!TextUtils.isEmpty(AppPreferences.getSavedUrl(BrowserActivity.this))) {
            urlEditText.setText(AppPreferences.getSavedUrl(BrowserActivity.this));
        } else {
            urlEditText.setText("http://www.google.co.in");
            DebugLog.showKeyboard(urlEditText);
        }
        currentUrl = urlEditText.getText().toString();
        // Recording the baseline here stops the onResume that follows onCreate from loading a
        // second time. Example: saved link "X" gives loadedHomeUrl "X", so onResume sees an equal
        // value and returns; an empty saved link returns through the empty check.
        loadedHomeUrl = AppPreferences.getSavedUrl(BrowserActivity.this);
        DebugLog.showKeyboard(urlEditText);

        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on, and pages fit the screen through the wide viewport
        // and overview mode. File and content access are allowed, but file URLs may not read other
        // files or other origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient());
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(currentUrl);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsLayout.setVisibility(View.GONE);
            }
        });

        urlEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                showFeatureTutorial();

                // Action id 2 is the IME "Go" action. Only that action is consumed (true); any
                // other action returns false and keeps its default handling.
                if (actionId == 2) {
                    if (isNetworkAvailable()) {
                        currentUrl = urlEditText.getText().toString();
                        webView.setWebViewClient(new BrowserWebViewClient());
                        // The host part is the text before the first slash, for example "a.b" in
                        // "a.b/x".
                        String typedHost = currentUrl.split("/")[0];
                        if (!currentUrl.startsWith("www.") && !currentUrl.startsWith("http://") && !currentUrl.startsWith("https://")
                                && typedHost.indexOf('.') > 0 && typedHost.indexOf('.') == typedHost.lastIndexOf('.')) {
                            currentUrl = "www." + currentUrl;
                        }
                        if (!currentUrl.startsWith("http://") && !currentUrl.startsWith("https://")) {
                            currentUrl = "http://" + currentUrl;
                        }
                        webView.loadUrl(currentUrl);
                        DebugLog.showKeyboard(urlEditText);
                    } else {
                        // When offline nothing is loaded; only the warning is shown.
                        showInternetWarningDialog();
                    }
                    return true;
                }
                return false;
            }
        });

        urlEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    EditText editText = (EditText) view;
                    Layout layout = editText.getLayout();
                    float x = motionEvent.getX() + urlEditText.getScrollX();
                    // the touched offset is computed but not used
                    layout.getOffsetForHorizontal(layout.getLineForVertical((int) (motionEvent.getY() + urlEditText.getScrollY())), x);
                }
                // Returning false leaves the touch to the EditText's own handling, so cursor
                // placement and the click listener below still run.
                return false;
            }
        });

        urlEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns on select-all for later focus gains of the bar and closes the settings
                // panel.
                urlEditText.setSelectAllOnFocus(true);
                DebugLog.showKeyboard(urlEditText);
                settingsLayout.setVisibility(View.GONE);
            }
        });

        setDefaultHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 2001 lets onActivityResult recognize this screen's return.
                Intent Setting = new Intent(BrowserActivity.this, SetDefaultLinkActivity.class);
                Setting.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(Setting, 2001);
            }
        });

        desktopViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The desktop user agent stays in effect for every later load until the mobile
                // button replaces it. Both view buttons reload the home address (the saved link or
                // the fallback), not the page currently shown.
                webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36");
                webView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(AppPreferences.getSavedUrl(BrowserActivity.this))) {
                    urlEditText.setText(AppPreferences.getSavedUrl(BrowserActivity.this));
                    DebugLog.showKeyboard(urlEditText);
                } else {
                    urlEditText.setText("http://www.google.co.in");
                    DebugLog.showKeyboard(urlEditText);
                }
                DebugLog.showKeyboard(urlEditText);
                webView.setWebViewClient(new BrowserWebViewClient());
                webView.loadUrl(urlEditText.getText().toString());
                settingsLayout.setVisibility(View.GONE);
            }

        });

        mobileViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mobile user agent replaces the desktop one for this load and for all later
                // loads.
                webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
                webView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(AppPreferences.getSavedUrl(BrowserActivity.this))) {
                    urlEditText.setText(AppPreferences.getSavedUrl(BrowserActivity.this));
                    DebugLog.showKeyboard(urlEditText);
                } else {
                    urlEditText.setText("http://www.google.co.in");
                    DebugLog.showKeyboard(urlEditText);
                }

                DebugLog.showKeyboard(urlEditText);
                webView.setWebViewClient(new BrowserWebViewClient());
                webView.loadUrl(urlEditText.getText().toString());
                settingsLayout.setVisibility(View.GONE);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no back history nothing happens: no navigation and no toast.
                if (webView.canGoBack()) {
                    webView.goBack();
                    settingsLayout.setVisibility(View.GONE);
                    Toast.makeText(BrowserActivity.this, "Go To Back", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A view that is gone receives no clicks, so in practice a tap on the panel hides it.
        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (settingsLayout.getVisibility() == View.VISIBLE) {
                    settingsLayout.setVisibility(View.GONE);
                } else {
                    settingsLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button only opens the panel; it is closed by the close button, a tap on the
                // panel, back, or most navigation actions.
                settingsLayout.setVisibility(View.VISIBLE);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the back button for forward history, without a toast.
                if (webView.canGoForward()) {
                    webView.goForward();
                    settingsLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                }
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFeatureTutorial();
                settingsLayout.setVisibility(View.GONE);
                // Reloads the current page rather than the address in the bar.
                webView.reload();
            }
        });
        DebugLog.showKeyboard(urlEditText);
    }

    /**
     * Builds a sequence object under the key "sequence_04" with a no-op callback, then adds three
     * i_2 items in this order: back button, forward button, address bar. Each item gets its target
     * view wrapped in b_2, a message, the showcase_color resource, and a default through i_2.c
     * when its g field is null. sequence.b() is called last, so the three views must already be
     * bound.
     */
    public final void showFeatureTutorial() {
        int darkColor = Color.parseColor("#dd335075"); // translucent dark indigo
        int white = Color.parseColor("#ffffff");
        int accentColor = Color.parseColor("#ffffff");
        final h_2 sequence = new h_2(this, "sequence_04");
        sequence.f = new h_2.a_2() {
            @Override
            public void a(n.a.a.a.i_2 showcaseView, int position) {
            }
        };

        final n.a.a.a.i_2 sequenceItem2 = new n.a.a.a.i_2(this);
        n.a.a.a.i_2.d(sequenceItem2, new b_2(backButton));
        n.a.a.a.i_2.e(sequenceItem2, "By tapping this icon you can go to the previous URLs you have searched.");
        sequenceItem2.s = true;
        n.a.a.a.i_2.f(sequenceItem2, androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
        if (sequenceItem2.g == null) {
            n.a.a.a.i_2.c(sequenceItem2, new n.a.a.a.n.a_2(sequenceItem2.f));
        }
        sequence.b.add(sequenceItem2);

        final n.a.a.a.i_2 sequenceItem3 = new n.a.a.a.i_2(this);
        n.a.a.a.i_2.d(sequenceItem3, new b_2(nextButton));
        n.a.a.a.i_2.e(sequenceItem3, "By tapping this icon you can go to the next URLs you have searched.");
        sequenceItem3.s = true;
        n.a.a.a.i_2.f(sequenceItem3, androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
        if (sequenceItem3.g == null) {
            n.a.a.a.i_2.c(sequenceItem3, new n.a.a.a.n.a_2(sequenceItem3.f));
        }
        sequence.b.add(sequenceItem3);

        final n.a.a.a.i_2 sequenceItem5 = new n.a.a.a.i_2(this);
        n.a.a.a.i_2.d(sequenceItem5, new b_2(urlEditText));
        n.a.a.a.i_2.e(sequenceItem5, "Type your URL here to search.");
        sequenceItem5.s = true;
        n.a.a.a.i_2.f(sequenceItem5, androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
        // Unlike the two button items, the address-bar item's default is a c_2 built from f.a()
        // and false.
        if (sequenceItem5.g == null) {
            n.a.a.a.i_2.c(sequenceItem5, new n.a.a.a.n.c_2(sequenceItem5.f.a(), false));
        }
        sequence.b.add(sequenceItem5);

        sequence.b();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated webview_menu appear.
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        WebSettings settings = this.webView.getSettings();
        switch (menuItem.getItemId()) {
            // The toolbar's home arrow behaves exactly like the back key, including closing
            // dialogs and the ad step.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_info:
                this.settingsLayout.setVisibility(View.GONE);
                // The shared FAQ layout is reused with every section hidden except the browser
                // one; the close icon dismisses the dialog through BrowserDialogDismissListener.
                this.infoDialog = new Dialog(this);
                this.infoDialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout rotate_encrypted = (LinearLayout) this.infoDialog.findViewById(R.id.linear_delete);
                LinearLayout goBackSetting = (LinearLayout) this.infoDialog.findViewById(R.id.linear_rotate);
                LinearLayout unlockImage = (LinearLayout) this.infoDialog.findViewById(R.id.linear_lock);
                LinearLayout swap_pattern = (LinearLayout) this.infoDialog.findViewById(R.id.linear_slide);
                LinearLayout change_pattern = (LinearLayout) this.infoDialog.findViewById(R.id.linear_share);
                LinearLayout customizeApp = (LinearLayout) this.infoDialog.findViewById(R.id.linear_bowser);
                ImageView unlock_close = (ImageView) this.infoDialog.findViewById(R.id.close);


                goBackSetting.setVisibility(View.GONE);
                swap_pattern.setVisibility(View.GONE);
                rotate_encrypted.setVisibility(View.GONE);
                unlockImage.setVisibility(View.GONE);
                change_pattern.setVisibility(View.GONE);
                customizeApp.setVisibility(View.VISIBLE);
                unlock_close.setOnClickListener(new BrowserDialogDismissListener(this));
                this.infoDialog.setCancelable(true);
                DebugLog.setWindowBackground(defaultFlag, this.infoDialog.getWindow());
                this.infoDialog.show();
                break;
        }
        // super runs for every item, including the two handled above, and its result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        Boolean adFlag = FacebookAdHelper.adFlag;
        // A warning dismissed here does not come back on resume; it is shown again only at the
        // next offline Go action or the next onCreate.
        if (this.internetWarningDialog != null) {
            this.internetWarningDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page is reloaded only when a non-empty saved link differs from the one last loaded,
        // so the current page survives ordinary resumes.
        String savedUrl = AppPreferences.getSavedUrl(BrowserActivity.this);
        if (TextUtils.isEmpty(savedUrl) || savedUrl.equals(loadedHomeUrl)) {
            return;
        }
        loadedHomeUrl = savedUrl;
        // As in every other load path, a fresh client is installed before the saved link is
        // loaded.
        webView.setWebViewClient(new BrowserWebViewClient());
        // The new saved link replaces whatever is in the address bar before the reload.
        urlEditText.setText(savedUrl);
        webView.loadUrl(urlEditText.getText().toString());
        DebugLog.showKeyboard(urlEditText);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}

package com.midaza.safefolder.securefolder.photoVallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.res.ResourcesCompat;

import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import n.a.a.a.h_2;
import n.a.a.a.i_2;
import n.a.a.a.n.a_2;
import n.a.a.a.n.c_2;
import n.a.a.a.o.b_2;

public class LoadUrlActivity extends FaceDownSensorActivity {

    public AlertDialog warningDialog, sslDialog;
    public EditText urlEditText;
    public WebView webView;
    public Button beforeButton, nextButton, refreshButton;
    // Resource URLs loaded by the current page, handed to the image pager
    public ArrayList<String> imageUrls;
    public static final int startIndex = 0;
    // Counter for the number of Image Source fetched from the url
    public TextView imageCountText;
    public ImageView loadImagesButton;
    public RelativeLayout progressLayout;
    public String currentUrl;

    public void showInternetWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogLayout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        builder.setView(dialogLayout);
        TextView title = dialogLayout.findViewById(R.id.text_title);
        TextView ok = dialogLayout.findViewById(R.id.text_ok);
        TextView cancel = dialogLayout.findViewById(R.id.text_close);
        TextView mainView = dialogLayout.findViewById(R.id.text_data);
        title.setText(getResources().getString(R.string.internet_Warning_msg));
        mainView.setText(getResources().getString(R.string.internet_enable_msg));
        ok.setText(getResources().getString(R.string.enable_internet));
        cancel.setText("NOT NOW");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(0x00040000);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no_user_leave_hint", true);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("file:///android_asset/internet.html");
                warningDialog.cancel();
            }
        });
        warningDialog = builder.create();
        warningDialog.setCancelable(false);
        warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        warningDialog.getWindow().setGravity(Gravity.CENTER);
        warningDialog.show();
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
    }

    public final void showTutorial() {
        int overlayColor = Color.parseColor("#dd335075");
        int textColor = Color.parseColor("#ffffff");
        int buttonTextColor = Color.parseColor("#ffffff");
        h_2 sequence = new h_2(this, "sequence_04");
        h_2.a_2 addListener = new h_2.a_2() {
            @Override
            public void a(i_2 showcaseView, int itemNumber) {

            }
        };
        sequence.f = addListener;
        i_2 beforeBtn = new i_2(this);
        i_2.d(beforeBtn, new b_2(beforeButton));
        i_2.e(beforeBtn, "By tapping this icon you can go to the previous URLs you have searched.");
        beforeBtn.s = true;
        i_2.f(beforeBtn, ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
        if (beforeBtn.g == null) {
            i_2.c(beforeBtn, new a_2(beforeBtn.f));
        }
        sequence.b.add(beforeBtn);
        i_2 nextBtn = new i_2(this);
        i_2.d(nextBtn, new b_2(nextButton));
        i_2.e(nextBtn, "By tapping this icon you can go to the next URLs you have searched.");
        nextBtn.s = true;
        i_2.f(nextBtn, ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
        if (nextBtn.g == null) {
            i_2.c(nextBtn, new a_2(nextBtn.f));
        }
        sequence.b.add(nextBtn);
        i_2 refreshBtn = new i_2(this);
        i_2.d(refreshBtn, new b_2(refreshButton));
        i_2.e(refreshBtn, "Refresh your web view by tapping this icon.");
        refreshBtn.s = true;
        i_2.f(refreshBtn, ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
        if (refreshBtn.g == null) {
            i_2.c(refreshBtn, new a_2(refreshBtn.f));
        }
        sequence.b.add(refreshBtn);
        i_2 editText = new i_2(this);
        i_2.d(editText, new b_2(urlEditText));
        i_2.e(editText, "Type your URL here to search.");
        editText.s = true;
        i_2.f(editText, ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
        if (editText.g == null) {
            i_2.c(editText, new c_2(editText.f.a(), false));
        }
        sequence.b.add(editText);
        sequence.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_load_url);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        urlEditText = findViewById(R.id.edit_text_url);
        webView = findViewById(R.id.WebView);
        beforeButton = findViewById(R.id.button_before);
        nextButton = findViewById(R.id.button_next);
        refreshButton = findViewById(R.id.button_refresh);
        loadImagesButton = findViewById(R.id.button_load_images);
        // This Textview shows the number of images loaded from the webView
        imageCountText = findViewById(R.id.text_view_count_image);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressLayout = findViewById(R.id.progress_layout);
        progressLayout.setVisibility(View.GONE);
        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_browser));
        showTutorial();
        if (!isNetworkAvailable()) {
            showInternetWarningDialog();
        }

        urlEditText.setText("http://google.com");
        currentUrl = urlEditText.getText().toString();

        // Set the webView content to visible
        webView.setVisibility(View.VISIBLE);

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Set the webView Client
        webView.setWebViewClient(new PageWebViewClient());
        // Set the url according to editText
        webView.loadUrl(currentUrl);
        // Clear the cache of the webView
        webView.clearCache(true);

        // Set the editorView action
        urlEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                showTutorial();
                boolean handled = false;
                // If the editor action is "go", start searching
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (isNetworkAvailable()) {
                        currentUrl = urlEditText.getText().toString();
                        webView.setWebViewClient(new PageWebViewClient());
                        // Add extensions to the url
                        String typedHost = currentUrl.split("/")[0];
                        if (!currentUrl.startsWith("www.") && !currentUrl.startsWith("http://") && !currentUrl.startsWith("https://")
                                && typedHost.indexOf('.') > 0 && typedHost.indexOf('.') == typedHost.lastIndexOf('.')) {
                            currentUrl = "www." + currentUrl;
                        }
                        if (!currentUrl.startsWith("http://") && !currentUrl.startsWith("https://")) {
                            currentUrl = "http://" + currentUrl;
                        }

                        webView.loadUrl(currentUrl);
                    } else {
                        showInternetWarningDialog();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // Set the editText on Touch listener
        urlEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final Layout layout = ((EditText) v).getLayout();
                    final float x = event.getX() + urlEditText.getScrollX();
                    final int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event.getY() + urlEditText.getScrollY())), x);
                }
                return false;
            }
        });
        //  Set the click listener on the edit text
        urlEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select all on the editText
                urlEditText.setSelectAllOnFocus(true);
            }
        });
        // Set the onclick listener for before button on the webView
        beforeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if a page is backForward able before loading again
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        // Set the onclick listener for "next Button" on the webView
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if a page is forward able to go before loading again
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });
        // Set the onCLickListener For refreshButton on web view

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTutorial();
                webView.reload();
            }
        });
        // Set the onClickListener For loadImage Button
        loadImagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intent to viewPager to view all the images
                Intent intent = new Intent(LoadUrlActivity.this, LoadImagesFromUrlActivity.class);
                intent.addFlags(0x00040000);
                intent.putExtra("LoadImages", imageUrls);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (warningDialog != null) warningDialog.dismiss();
        if (sslDialog != null) sslDialog.dismiss();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    public class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (url.indexOf("test.js") > 0)
            {
                url = url.replace("test.js", "cache.js");
                super.onLoadResource(view, url);
            }
            else {
                super.onLoadResource(view, url);
            }
            if(!(url.endsWith(".com/") || url.endsWith(".js") || url.endsWith(".css") ) && imageUrls != null){
                imageUrls.add(url);
                // Get the number of images loaded
                if (imageUrls.size() <= 99) {
                    imageCountText.setText(String.valueOf(imageUrls.size()));
                } else {
                    imageCountText.setText("99+");
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Set the loading progress layout to "GONE"
            progressLayout.setVisibility(View.GONE);
            // Clear the cache
            webView.clearCache(true);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Show the url in editText
            urlEditText.setText(url);
            // Set the progress layout to visible
            progressLayout.setVisibility(View.VISIBLE);
            // ArrayList for the image sources
            imageUrls = new ArrayList<>();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Forward to the older error callback
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LoadUrlActivity.this);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton(R.string.continue_msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    handler.cancel();
                }
            });
            sslDialog = builder.create();
            sslDialog.show();
        }
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                final String url) {
            // Serve the bundled cache.js for every script request
            if (url.indexOf(".js") >=0 )
            {
                try {
                    FileInputStream inputFile = getAssets().openFd("cache.js").createInputStream();
                    return new WebResourceResponse("text/javascript", "UTF-8",inputFile);
                } catch (FileNotFoundException e) {
                    return super.shouldInterceptRequest(view, url);
                } catch (IOException e) {
                    return super.shouldInterceptRequest(view, url);
                }
            }
            return super.shouldInterceptRequest(view, url);
        }
    }


}

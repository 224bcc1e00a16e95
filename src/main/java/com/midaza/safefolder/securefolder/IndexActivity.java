/*
 * Landing screen shown after the splash, offering continue, share, rate and more-apps actions
 * above a horizontally scrolling strip of ad cards. onCreate sizes five cards to a fraction of the
 * screen width and looks up every view. When a network is available it shows the ad strip and
 * attaches IndexConfigListener to the remote config task; offline it only shows the root layout.
 * Continue runs routeToNextScreen, which opens password setup, the lock screen or MainActivity
 * depending on AppPreferences. onActivityResult then closes the app, moves on to security question
 * setup, or stays here, based on what was saved.
 */
package com.midaza.safefolder.securefolder;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import app.ads.IndexDialogCancelClickListener;
import app.ads.IndexDialogDismissClickListener;
import app.ads.IndexConfigListener;
import app.ads.RateAppClickListener;
import app.ads.AdConfigHelper;
import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;

import com.facebook.ads.NativeAdLayout;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.settings.SetPasswordActivity;
import com.midaza.safefolder.securefolder.settings.SetupSecurityQuestionActivity;

import soup.neumorphism.NeumorphCardView;

public class IndexActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and used only when a network is available. IndexConfigListener and the
     * dialog listeners all receive this activity itself as an argument.
     */
    public c.k.f.c0.j_2 appInstance;                   //Object of App Instance created here for Fire base Remote config;
    /**
     * Passed to startActivityForResult when no password exists; onActivityResult rechecks the
     * password state whatever request code comes back.
     */
    private static final int REQUEST_CODE = 300;            //Request Code for Set password here
    /**
     * Looked up once in onCreate, like the admob layouts, frames and NativeAdLayout containers
     * below; this class never changes them after lookup.
     */
    public LinearLayout fbNativeCardLayout, fbNativeCardLayout1, fbNativeCardLayout2,
            fbNativeCardLayout3,
            fbNativeCardLayout4;                          //Rootcardview of fb native Ad layout
    public LinearLayout admobNativeCardLayout, admobNativeCardLayout1, admobNativeCardLayout2,
            admobNativeCardLayout3, admobNativeCardLayout5;
    public FrameLayout commonFrame, commonFrame1, commonFrame2, commonFrame3, commonFrame4;;

    //Rootcardview of admob native Ad layout

    public HorizontalScrollView horizontalScroll;                  //Root Layou of Ads used here for model use
    public NativeAdLayout nativeAdContainer, nativeAdContainer1, nativeAdContainer2, nativeAdContainer3, nativeAdContainer4;
    public RelativeLayout rootLayout;
    /**
     * Continue and its text card share one action; the other three open share, the rate dialog and
     * the developer page.
     */
    public NeumorphCardView
            continueCard,
            continueTextCard,
            rateUsCard,
            shareCard,
            moreAppsCard;

    public static final int initialValue = 0;
    /**
     * Created at the end of onCreate from AppUpdateManagerFactory.
     */
    public AppUpdateManager updateManager;


    public IndexActivity() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every findViewById below; without the layout those lookups return null
        // and the casts and getLayoutParams calls fail.
        setContentView(R.layout.activity_continue);
        AuthByFingerPrint.configureStatusBar(this);
        // Must be set before the network branch further down calls appInstance.a().
        appInstance = FacebookAdHelper.getAdConfigViewModel();    //Object of app intance used here to update remote data
        new AdConfigHelper(this);
        Intent intent = getIntent();
        boolean isLogin_allowed = intent.getBooleanExtra("Password_match", false);

        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String current_version_str = packageInfo.versionName;
        // versionName must be a plain decimal such as "2.1", which parses to 2.1; parseDouble
        // throws NumberFormatException for anything else.
        double current_version_num = Double.parseDouble(current_version_str);
        //Get Display Matrics
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width in pixels of the default display.
        int width = displayMetrics.widthPixels;

        //Width of each Ad card relative to the screen width
        int CorrectAdWidth = (int) ((float) width / (float) 1.3);
        //finding Ids for reseted of Ads
        View linView = findViewById(R.id.lin1);
        // These five views are the card containers whose widths are set below.
        View linView1 = findViewById(R.id.lin2);
        View linView2 = findViewById(R.id.lin3);
        View linView3 = findViewById(R.id.lin4);
        View linView4 = findViewById(R.id.lin5);
        //Changind width

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linView.getLayoutParams();

        // Each cast requires that view's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) linView1.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) linView2.getLayoutParams();
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) linView3.getLayoutParams();
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) linView4.getLayoutParams();


        // All five cards get the same width.
        int corVal = CorrectAdWidth;
        layoutParams.width = corVal;
        layoutParams1.width = corVal;
        layoutParams2.width = corVal;
        layoutParams3.width = corVal;
        layoutParams4.width = corVal;

        // Writing the new params back triggers a relayout; changing the width field alone would
        // not resize an already laid-out view.
        linView.setLayoutParams(layoutParams);
        linView1.setLayoutParams(layoutParams1);
        linView2.setLayoutParams(layoutParams2);
        linView3.setLayoutParams(layoutParams3);
        linView4.setLayoutParams(layoutParams4);

        //Find id for root view of all Ads so change visibility as well
        rootLayout = (RelativeLayout) findViewById(R.id.l_view);
        // Its visibility is switched on only on the online path below.
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.h_scroll);

        //REference for fb card view
        fbNativeCardLayout = (LinearLayout) findViewById(R.id.card_square_fb_native);
        fbNativeCardLayout1 = (LinearLayout) findViewById(R.id.card_square_fb_native1);
        fbNativeCardLayout2 = (LinearLayout) findViewById(R.id.card_square_fb_native2);
        fbNativeCardLayout3 = (LinearLayout) findViewById(R.id.card_square_fb_native3);
        fbNativeCardLayout4 = (LinearLayout) findViewById(R.id.card_square_fb_native4);
        //Reference for admob card view
        admobNativeCardLayout = (LinearLayout) findViewById(R.id.card_square_admob_native);
        admobNativeCardLayout1 = (LinearLayout) findViewById(R.id.card_square_admob_native1);
        admobNativeCardLayout2 = (LinearLayout) findViewById(R.id.card_square_admob_native2);
        admobNativeCardLayout3 = (LinearLayout) findViewById(R.id.card_square_admob_native3);
        admobNativeCardLayout5 = (LinearLayout) findViewById(R.id.card_square_admob_native5);
        //Reference for fb NativeAds  &  admob native

        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        nativeAdContainer1 = (NativeAdLayout) findViewById(R.id.native_ad_container1);
        nativeAdContainer2 = (NativeAdLayout) findViewById(R.id.native_ad_container2);
        nativeAdContainer3 = (NativeAdLayout) findViewById(R.id.native_ad_container3);
        nativeAdContainer4 = (NativeAdLayout) findViewById(R.id.native_ad_container4);
        //Reference for frmcommon over fb & admg
        commonFrame = (FrameLayout) findViewById(R.id.framcommon);
        commonFrame1 = (FrameLayout) findViewById(R.id.framcommon1);
        commonFrame2 = (FrameLayout) findViewById(R.id.framcommon2);
        commonFrame3 = (FrameLayout) findViewById(R.id.framcommon3);
        commonFrame4 = (FrameLayout) findViewById(R.id.framcommon4);
        continueCard = findViewById(R.id.txt_continue);
        continueTextCard = findViewById(R.id.txt_conti_);
        rateUsCard = findViewById(R.id.image_rate_us);
        shareCard = findViewById(R.id.image_share);
        moreAppsCard = findViewById(R.id.image_more_app);

        // Online, the ad strip is shown and the config task gets a listener. Offline, only
        // rootLayout is made visible, and the scroll view keeps whatever visibility the layout
        // gave it.
        if (FacebookAdHelper.isNetworkAvailable(IndexActivity.this)) {
            horizontalScroll.setVisibility(View.VISIBLE);
            // Registering with the activity as the first argument makes the Tasks API drop the
            // listener when this activity stops, so it can't fire into a stopped screen.
            appInstance.a().addOnCompleteListener(IndexActivity.this, new IndexConfigListener(IndexActivity.this));
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }
        //Homescreen of index to main screen, need to check password if exist then took to auth page other wise took to password page
        continueCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both continue cards share this one routing decision.
                routeToNextScreen();
            }
        });
        continueTextCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                routeToNextScreen();
            }
        });
        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the app name from resources plus a store link built from this
                // package name.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out this app " + IndexActivity.this.getResources().getString(R.string.app_name) +
                        " download this app at:" + '\n' + Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                sharingIntent.setType("text/plain");
                // NO_USER_ACTION suppresses onUserLeaveHint on this activity for the switch. The
                // same flag is added to every navigation intent in this class.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(sharingIntent);
            }
        });
        rateUsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a titleless rate dialog that touching outside does not cancel. The
                // background is set only when a window exists.
                Dialog dialog = new Dialog(IndexActivity.this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (dialog.getWindow() != null)
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.rateus_background);
                dialog.setContentView(R.layout.rate_us);
                LinearLayout linearLayout = dialog.findViewById(R.id.rate_us_dialog);

                Button ok = dialog.findViewById(R.id.alert_btn_ok);
                Button cancel = dialog.findViewById(R.id.alert_btn_cancel);
                ImageView closedapp = dialog.findViewById(R.id.closeapp);

                // The close icon, cancel and OK listeners each receive both the activity and the
                // dialog.
                closedapp.setOnClickListener(new IndexDialogDismissClickListener(IndexActivity.this, dialog));
                cancel.setOnClickListener(new IndexDialogCancelClickListener(IndexActivity.this, dialog));
                ok.setOnClickListener(new RateAppClickListener(IndexActivity.this, dialog));
                // Showing a dialog on a finishing activity can throw BadTokenException from the
                // window manager, so the dialog is shown only while the activity is alive.
                if (!(IndexActivity.this).isFinishing())
                    dialog.show();
            }
        });
        moreAppsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The store page opens as a separate document in its own task and is kept out of
                // history.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    // If no app handles the flagged intent, the catch retries with a plain
                    // ACTION_VIEW intent for the same page.
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer")));
                }
            }
        });

        // Created with this activity as context, and an update-info request is issued right away.
        updateManager = AppUpdateManagerFactory.create(this);
        updateManager.getAppUpdateInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //move next screen according to password set or not and fingerprint enable etc.
    public void routeToNextScreen() {
        // No saved password sends the user to SetPasswordActivity with extra index=back. Any one
        // of fingerprint, pattern or security question goes to AuthByFingerPrint, and none of them
        // goes straight to MainActivity.
        if (!AppPreferences.isPasswordSet(IndexActivity.this)) {
            Intent intent = new Intent(this, SetPasswordActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra("index", "back");
            // This activity is not finished here, because onActivityResult has to run on it when
            // password setup returns.
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            if (AppPreferences.isFingerprintEnabled(IndexActivity.this) || AppPreferences.isPatternSet(IndexActivity.this) || AppPreferences.isSecurityQuestionSet(IndexActivity.this)) {
                Intent intent = new Intent(this, AuthByFingerPrint.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                // Both later branches finish this activity, so back from the next screen does not
                // return here.
                finish();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                finish();
            }
        }
    }

    //Close the app if still no password is set, otherwise continue to the security question setup when a lock method is enabled
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps the soft keyboard hidden when returning from the password screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                //do nothing
            } else
                Log.e("Updat Result code: ", resultCode + "");
        }
        // If the user came back without saving a password, finishAffinity closes this activity and
        // the activities below it in the task that share its affinity. With a password and at
        // least one lock method, security question setup opens with from_settings=false. With a
        // password but no lock method, the user stays on this screen.
        if (!AppPreferences.isPasswordSet(IndexActivity.this)) {
            finishAffinity();
        } else {
            if (AppPreferences.isFingerprintEnabled(IndexActivity.this) || AppPreferences.isPatternSet(IndexActivity.this) || AppPreferences.isSecurityQuestionSet(IndexActivity.this)) {
                Intent intent = new Intent(this, SetupSecurityQuestionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("from_settings", false);
                intent.putExtra("indexNext", "val");
                startActivity(intent);
                finish();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; finishAffinity also closes the affinity-sharing activities
        // beneath it, so back leaves the app.
        super.onBackPressed();
        finishAffinity();
    }

}

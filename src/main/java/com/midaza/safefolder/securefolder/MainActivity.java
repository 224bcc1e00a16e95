/*
 * Runs the app's home screen: a grid of feature cards, a navigation drawer, first-run dialogs,
 * runtime permission requests, ad loading and rating prompts. onCreate sets things up in a fixed
 * order: the ad config listener, then either a one-time disclosure dialog or the backup check,
 * then the two launch counters, the cards and drawer, the media permission request, the app-lock
 * service, the receiver registration and a rewarded-ad load. The backup check either offers a
 * restore dialog, whose OK starts DatabaseRestoreTask, or goes straight to the info dialog.
 * Permission denials pass through onRequestPermissionsResult to settings dialogs, and the results
 * come back through onActivityResult, which checks the grants again. The static databaseHelper is
 * shared by the backup check, the restore task and onDestroy, and several dialogs reuse the
 * alertDialog and currentDialog fields.
 */
package com.midaza.safefolder.securefolder;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import c.k.f.c0.j_2;
import app.ads.NavDrawerClickListener;
import app.ads.AdConfigListener;
import app.ads.RewardedVideoClickListener;
import app.ads.DialogDismissListener;
import app.ads.FacebookInterstitialListener;
import app.ads.ConfirmClickListener;
import app.ads.CloseDialogClickListener;
import app.ads.DontShowAgainClickListener;
import app.ads.DismissDialogClickListener;
import app.ads.MainRateAppClickListener;
import app.ads.CancelDialogClickListener;
import app.ads.ReviewFlowListener;
import app.ads.AppPreferences;
import app.ads.AdConfigHelper;
import app.ads.FacebookAdHelper;
import app.vault.core.main.util.ReceiverHelper;
import app.vault.core.main.util.ReceiverListener;
import app.applist.NavDrawerAdapter;
import app.handlers.FaceDownSensorActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.midaza.safefolder.securefolder.appLock.AppListService;
import com.midaza.safefolder.securefolder.appLock.ApplicationListActivity;
import com.midaza.safefolder.securefolder.appLock.ApplicationLockActivity;
import com.midaza.safefolder.securefolder.appLock.DefaultAppLockActivity;
import com.midaza.safefolder.securefolder.browser.BrowserActivity;
import com.midaza.safefolder.securefolder.contact.ContactListActivity;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.intruder.IntruderActivity;
import com.midaza.safefolder.securefolder.model.NavDrawerItem;
import com.midaza.safefolder.securefolder.music.MusicActivity;
import com.midaza.safefolder.securefolder.photoVallet.PhotoVideoActivity;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.secureNotes.SecureNotesActivity;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.settings.SettingActivity;
import com.midaza.safefolder.securefolder.settings.SettingNextActivity;
import com.midaza.safefolder.securefolder.wallet.WalletCategoryActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import soup.neumorphism.NeumorphCardView;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.GET_ACCOUNTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

/**
 * The activity is its own View.OnClickListener, so the twelve feature cards registered in onCreate
 * all go through the one switch in onClick, keyed by view id.
 */
public class MainActivity extends FaceDownSensorActivity implements View.OnClickListener {

    /**
     * Static, assigned in onCreate and read by onBackPressed to close the drawer, so it refers to
     * the drawer of the most recently created instance.
     */
    public static DrawerLayout drawerLayout;
    public static final String logTag = MainActivity.class.getSimpleName();
    /**
     * Static and obtained lazily in checkDatabaseBackup. DatabaseRestoreTask and onDestroy release
     * it through OpenHelperManager and set it back to null, so null means the helper is not held
     * and the next backup check will obtain it again.
     */
    public static DatabaseHelper databaseHelper = null;
    /**
     * Static AdMob interstitial that onBackPressed shows when the configured network is "admob" or
     * any value other than "fb". While it is null, back-exit goes straight to the fingerprint
     * screen.
     */
    public static InterstitialAd interstitialAd;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Shared by the restore, disclosure, premium, info and device-permission dialogs. Each show
     * overwrites it, and their click handlers dismiss through this field, so a handler acts on
     * whichever dialog was stored last.
     */
    public AlertDialog alertDialog;
    /**
     * Holds the no-internet, location and accounts dialogs. onBackPressed dismisses it if it is
     * showing, and each of those dialogs' buttons closes it through this field.
     */
    public AlertDialog currentDialog;
    public ReceiverHelper receiverHelper;
    /**
     * Set in onCreate from FacebookAdHelper.getAdConfigViewModel(). AdConfigListener is attached
     * to the result of its a() call.
     */
    public j_2 adConfig;

    /**
     * The ad containers are looked up once in onCreate and kept in public fields, so the listener
     * objects that receive this activity can reach them.
     */
    public LinearLayout fbNativeContainer;
    public FrameLayout admobNativeContainer;
    public LinearLayout fbBannerContainer;
    public FrameLayout admobBannerContainer;
    public FrameLayout commonFrame;
    public NativeAdLayout nativeAdLayout;

    /**
     * Filled with five entries in onCreate and passed as is to NavDrawerAdapter.
     */
    public final ArrayList<NavDrawerItem> drawerItems = new ArrayList<>();
    public NeumorphCardView cardPhotos, cardVideos, cardAppLock, cardContacts;
    public NeumorphCardView cardSecureNotes, cardBreakIn, cardBrowser, cardSocialMedia;
    public NeumorphCardView cardWallet, cardAudio, cardSecurity, cardSettings;

    /**
     * Set on every back press and cleared by a delayed runnable 1000 ms later. Only a press that
     * arrives while it is still true takes the exit path.
     */
    public boolean backPressedOnce = false;
    /**
     * Static flag, true from onCreate and onResume until onPause or onDestroy. It decides whether
     * the "Press again to Exit" toast is shown, and the offline exit path clears it before
     * leaving.
     */
    public static boolean isAppActive = false;

    /**
     * Written only from loadRewardedAd's callback: the loaded ad on success, null on failure.
     */
    public RewardedAd rewardedAd;

    /**
     * onBackPressed passes this to showFbInterstitial when the network is "fb". Null or not yet
     * loaded falls through to the fingerprint screen.
     */
    public com.facebook.ads.InterstitialAd fbInterstitialAd;

    public ReviewInfo reviewInfo = null;
    public boolean reviewRequested = false;
    public ReviewManager reviewManager;

    /**
     * Holds the "result" extra from request 202. onResume reloads the rewarded ad when it equals
     * "back". Nothing here resets it, so once "back" is stored, every later resume reloads.
     */
    public String activityResult;
    public String savedText;

    /**
     * Returns true only if every listed permission is granted. Below API 23 the check is skipped,
     * so the result is true, and an empty argument list also gives true. Example: CAMERA granted
     * and RECORD_AUDIO denied leaves the flag false and returns false.
     */
    public boolean hasPermissions(String... permissions) {
        boolean hasAllPermissions = true;
        for (String perm : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!(checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED)) {
                    hasAllPermissions = false;
                }
            }
        }

        if (hasAllPermissions) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks, in one system prompt, for whichever of storage, camera and audio is missing. It
     * returns true only when all three are already held. False means a request is pending, not
     * that it was denied.
     */
    public final boolean requestMediaPermissions() {
        int ACCESS_CAMERA = ContextCompat.checkSelfPermission(this, CAMERA);
        int ACCESS_STORAGE = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        int ACCESS_AUDIO = ContextCompat.checkSelfPermission(this, RECORD_AUDIO);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (ACCESS_STORAGE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }
        if (ACCESS_CAMERA != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(CAMERA);
        }
        if (ACCESS_AUDIO != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(RECORD_AUDIO);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // Request code 1 sends the reply to case 1 of onRequestPermissionsResult. Example:
            // only CAMERA missing sends a one-element array.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }
        return true;
    }

    /**
     * Decides what the user sees after the disclosure step: a restore offer when an external
     * backup exists and has not yet been restored, otherwise the info dialog. Each branch except
     * the restore dialog calls showInfoDialog directly. The restore dialog calls it from its OK
     * handler.
     */
    public final void checkDatabaseBackup() {
        try {

            // The helper is obtained only if no earlier call or instance already holds it in the
            // static field.
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            // Opens the database through the helper before any restore. The restore task copies
            // only over a database file that already exists.
            databaseHelper.getReadableDatabase();

            // The external root plus the hidden folder ".safefolderyellow". DatabaseRestoreTask
            // builds the same path by hand, so both must change together.
            String backupDBPath = Environment.getExternalStorageDirectory() + File.separator + ".safefolderyellow/safefolderyellow.db";
            Log.e(logTag, "dbBackupAlert: " + backupDBPath);
            File backupDB = new File(backupDBPath);

            // check whether the backup was already restored
            final boolean isRestorePrefEnable = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_is_restored", false);

            // pref_is_restored is set only by DatabaseRestoreTask after a copy finishes without an
            // exception, so the offer returns on later launches until a restore succeeds.
            if (!isRestorePrefEnable) {

                // The restore offer appears only when the flag is unset and the backup file
                // exists. An unset flag with no file and a set flag both go to the info dialog.
                if (backupDB.exists()) {

                    AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(MainActivity.this);
                    final View view1 = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                    alertDialog1.setView(view1);
                    final TextView title = (TextView) view1.findViewById(R.id.text_title);
                    final TextView ok = (TextView) view1.findViewById(R.id.text_ok);
                    final TextView close = (TextView) view1.findViewById(R.id.text_close);
                    final TextView data = (TextView) view1.findViewById(R.id.text_data);
                    final FrameLayout btn_no = (NeumorphCardView) view1.findViewById(R.id.btn_no);
                    title.setText(getResources().getString(R.string.restore_backup_title));
                    data.setText(Html.fromHtml(getResources().getString(R.string.restore_backup_msg)));
                    // The "no" button is hidden and the dialog is made non-cancelable below, so OK
                    // is the only way to close it.
                    btn_no.setVisibility(View.GONE);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts the copy on a background thread, closes this dialog through
                            // alertDialog, then shows the info dialog at once. The copy is not
                            // awaited, so the info dialog appears while it may still be running.
                            new DatabaseRestoreTask().execute();
                            alertDialog.dismiss();
                            showInfoDialog();
                        }
                    });
                    alertDialog = alertDialog1.create();
                    alertDialog.setCancelable(false);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.getWindow().setGravity(Gravity.CENTER);
                    alertDialog.show();
                } else {
                    showInfoDialog();
                }

            } else {
                showInfoDialog();
            }

        } catch (Exception ex) {
            // Any failure while opening the helper or checking storage still leads to the info
            // dialog, so the first-screen flow continues.
            ex.printStackTrace();
            showInfoDialog();
        }

    }

    /**
     * Shown by onClick when the browser or social-media card is tapped without a network. Stored
     * in currentDialog, which both buttons cancel through.
     */
    public void showNoInternetDialog() {
        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(MainActivity.this);
        final View view1 = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        alertDialog1.setView(view1);
        final TextView title = (TextView) view1.findViewById(R.id.text_title);
        final TextView ok = (TextView) view1.findViewById(R.id.text_ok);
        final TextView close = (TextView) view1.findViewById(R.id.text_close);
        final TextView data = (TextView) view1.findViewById(R.id.text_data);
        title.setText(getResources().getString(R.string.internet_Warning_msg));
        data.setText(getResources().getString(R.string.internet_enable_msg));
        ok.setText(getResources().getString(R.string.enable_internet));
        close.setText("NOT NOW");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled before leaving, so it is gone when the user returns from
                // Settings.
                currentDialog.cancel();
                // Opens the system Settings root in a new task. The NO_USER_ACTION flag and the
                // "no_user_leave_hint" extra go with the intent.
                Intent myIntent = new Intent(Settings.ACTION_SETTINGS);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("no_user_leave_hint", true);
                startActivity(myIntent);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDialog.cancel();
            }
        });
        currentDialog = alertDialog1.create();
        currentDialog.setCancelable(false);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.getWindow().setGravity(Gravity.CENTER);
        currentDialog.show();
    }

    /**
     * Reports connectivity from the application context's ConnectivityManager.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // All three must hold: an active network exists, it is connected and it is available. A
        // null manager or no active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    /**
     * Starts an asynchronous load of the rewarded ad whose unit id comes from
     * R.string.rewardSocial. The field keeps its previous value until a callback fires. It is
     * called at the end of onCreate and again from onResume when activityResult is "back".
     */
    public final void loadRewardedAd() {
        Log.e("TAGREWARD==>>11", "==>>>" + rewardedAd);
        Bundle bundle = new Bundle();
        // Adds a network-extras bundle for the AdMob adapter with key "rdp" set to 1, attached to
        // this request only.
        bundle.putInt("rdp", 1);
        AdRequest adRequest = new AdRequest.Builder().
                addNetworkExtrasBundle(AdMobAdapter.class, bundle).
                build();
        RewardedAd.load(this, getResources().getString(R.string.rewardSocial),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("TAGREWARD==>>", loadAdError.getMessage());
                        // Clearing the field on failure means a failed reload leaves null rather
                        // than an older ad.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        Log.e("TAGREWARD==>>11", "==>>>" + rewardedAd);
                    }
                });
    }

    /**
     * Creates a new Audience Network interstitial for the given activity, using the
     * R.string.fb_interstitial placement, and starts loading it with a
     * FacebookInterstitialListener bound to this activity. The returned object is not ready yet.
     */
    public com.facebook.ads.InterstitialAd loadFbInterstitial(Activity act) {
        // Instantiate an InterstitialAd object.
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(act,
                act.getString(R.string.fb_interstitial));

        final com.facebook.ads.InterstitialAdListener adListener = new FacebookInterstitialListener(MainActivity.this);

        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();

        // loadAd returns immediately, so callers must check isAdLoaded before showing, as
        // showFbInterstitial does.
        interstitialAd.loadAd(loadAdConfig);

        return interstitialAd;
    }

    /**
     * Opens the fingerprint screen and finishes this activity, so Back from there does not return
     * here. Used by both back-exit paths and by the fallback in showFbInterstitial.
     */
    public final void openFingerprintAuth() {
        Intent intent = new Intent(MainActivity.this, AuthByFingerPrint.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        finish();
    }


    /**
     * Shows the Audience Network interstitial only when it exists and has finished loading.
     * Otherwise it goes straight to the fingerprint screen, so exit never waits for an ad still
     * loading.
     */
    public void showFbInterstitial(com.facebook.ads.InterstitialAd lastInterstitialAd) {
        Log.d("TAG", "showInterstitialModule: 111");
        if (lastInterstitialAd != null && lastInterstitialAd.isAdLoaded()) {
            Log.d("TAG", "showInterstitialModule: 222");
            lastInterstitialAd.show();
        } else {
            Log.d("TAG", "showInterstitialModule: 333");
            openFingerprintAuth();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            Log.d(logTag, "onActivityResult: is called");
            // Code 2 checks six permissions, wider than the three requestMediaPermissions asks
            // for. If any of the six is missing, the device dialog appears again.
            if (hasPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, ACCESS_COARSE_LOCATION, GET_ACCOUNTS, ACCESS_FINE_LOCATION)) {
                Toast.makeText(MainActivity.this, "All permissions granted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MainActivity.this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                showDevicePermissionDialog();
            }
        }

        if (requestCode == 202) {
            // activityResult is overwritten only on RESULT_OK with a non-null "result" extra.
            // Otherwise the earlier value stays.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                if (result != null) activityResult = result;
                Log.e("TAG", "onActivityResult:==>>>ooo " + result);
            }
        }

        if (requestCode == 55) {
            Log.d(logTag, "onActivityResult: is called");
            // Both location permissions must be held. Otherwise the location dialog returns and
            // the next settings round uses code 55 again.
            if (hasPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)) {
                Toast.makeText(MainActivity.this, "All permissions granted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MainActivity.this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                showLocationPermissionDialog();
            }
        }

        if (requestCode == 56) {
            Log.d(logTag, "onActivityResult: is called");
            // Same check-and-retry pattern for GET_ACCOUNTS, with the accounts dialog and code 56.
            if (hasPermissions(GET_ACCOUNTS)) {
                Toast.makeText(MainActivity.this, "All permissions granted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MainActivity.this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                showAccountsPermissionDialog();
            }
        }

    }

    @Override
    public void onBackPressed() {

        // Closing the drawer and dismissing currentDialog do not return early. The exit check
        // below runs on the same press.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

        if (backPressedOnce) {
            // Interstitials are tried only with a network. Offline, the press goes directly to the
            // fingerprint screen.
            if (isNetworkAvailable()) {

                // The configured network string is read from AdConfigHelper. "admob" and any
                // unrecognised value both use the static AdMob interstitial, and only "fb" uses
                // the Audience Network ad.
                if (AdConfigHelper.getAdNetwork(MainActivity.this).equals("admob")) {

                    if (interstitialAd != null) {
                        interstitialAd.show(MainActivity.this);
                    } else {
                        openFingerprintAuth();
                    }

                } else if (AdConfigHelper.getAdNetwork(MainActivity.this).equals("fb")) {
                    showFbInterstitial(fbInterstitialAd);
                } else {
                    if (interstitialAd != null) {
                        interstitialAd.show(MainActivity.this);
                    } else {
                        openFingerprintAuth();
                    }
                }
            } else {
                // Cleared before leaving, so the toast below is not shown for this exiting press.
                isAppActive = false;
                openFingerprintAuth();
            }
        }
        // Every press arms the flag, including one that has just started the exit path.
        this.backPressedOnce = true;
        if (isAppActive) {
            Toast.makeText(this, "Press again to Exit", Toast.LENGTH_SHORT).show();
        }
        // The Handler is created on the main thread, and its runnable clears the flag after 1000
        // ms. Example: presses at 0 ms and 600 ms take the exit path, while presses at 0 ms and
        // 1200 ms only re-arm the flag and show the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 1000);
    }

    @Override
    public void onClick(View view) {

        Intent intent;

        switch (view.getId()) {

            case R.id.layout_photos:
                intent = new Intent(MainActivity.this, PhotoVideoActivity.class);
                // The same PhotoVideoActivity serves photos and videos. This extra is false for
                // photos and true for the videos card.
                intent.putExtra("isMovieTypeMedia", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;

            case R.id.layout_videos:
                intent = new Intent(MainActivity.this, PhotoVideoActivity.class);
                intent.putExtra("isMovieTypeMedia", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;

            case R.id.layout_applock:
                Log.e(logTag, "onClick: " + new AppPreferences(this).isAppLockNotSet());
                // First use, when no lock is set yet, goes to lock creation with ACTION
                // "ACTION_CREATE" before any permission check.
                if (new AppPreferences(this).isAppLockNotSet()) {
                    Log.e("TAGAPPLOCK==>>>>", "onClick: ");
                    intent = new Intent(MainActivity.this, ApplicationLockActivity.class);
                    intent.putExtra("ACTION", "ACTION_CREATE");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                } else {
                    // With a lock set, a missing overlay permission leads to
                    // DefaultAppLockActivity. The app list opens only when both overlay checks
                    // pass.
                    if (!checkOverlayPermission(MainActivity.this)) {
                        Log.e("TAGAPPLOCK==>>>>", "onClick:22 ");
                        intent = new Intent(MainActivity.this, DefaultAppLockActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent);
                    } else if (checkAppOpsOverlayPermission(MainActivity.this)) {
                        Log.e("TAGAPPLOCK==>>>>", "onClick:33 ");
                        intent = new Intent(MainActivity.this, ApplicationListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.layout_contacts:
                intent = new Intent(MainActivity.this, ContactListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;

            case R.id.layout_secure_notes:
                intent = new Intent(MainActivity.this, SecureNotesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;

            case R.id.layout_break_in_alert:
                intent = new Intent(MainActivity.this, IntruderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;

            case R.id.layout_browser:
                // The browser needs a network. Offline, the no-internet dialog replaces the
                // screen.
                if (!isNetworkAvailable()) {
                    showNoInternetDialog();
                } else {
                    intent = new Intent(MainActivity.this, BrowserActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                }
                break;

            case R.id.layout_social_media:
                // Offline gives the no-internet dialog. Online shows the premium dialog, whose
                // watch-video button is handled by RewardedVideoClickListener with this activity.
                if (!isNetworkAvailable()) {
                    showNoInternetDialog();
                } else {
                    AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(MainActivity.this);
                    View view2 = getLayoutInflater().inflate(R.layout.premium_template_layout, null);
                    alertDialog1.setView(view2);
                    final TextView title = view2.findViewById(R.id.header_premium);
                    final Button watchVideo = view2.findViewById(R.id.watchVideo);
                    final Button cancel = view2.findViewById(R.id.cancel);
                    final TextView textPremium = view2.findViewById(R.id.text_premium);
                    cancel.setVisibility(View.VISIBLE);
                    watchVideo.setOnClickListener(new RewardedVideoClickListener(MainActivity.this));
                    cancel.setOnClickListener(new DialogDismissListener(MainActivity.this));
                    alertDialog = alertDialog1.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.getWindow().setGravity(Gravity.CENTER);
                    // Non-cancelable, so only the visible cancel button, handled by
                    // DialogDismissListener, closes it.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
                break;

            case R.id.layout_wallet:
                intent = new Intent(MainActivity.this, WalletCategoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;

            case R.id.layout_audio:
                intent = new Intent(MainActivity.this, MusicActivity.class);
                // Opens the music screen with "datatrash" false.
                intent.putExtra("datatrash", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;

            case R.id.layout_security:
                intent = new Intent(MainActivity.this, SettingNextActivity.class);
                // Opens the settings detail screen with "category" 1.
                intent.putExtra("category", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;

            case R.id.layout_setting:
                intent = new Intent(MainActivity.this, SettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Marks the activity active from creation, so a back press before the first onResume still
        // shows the exit toast.
        isAppActive = true;

        // Configures the status bar through AuthByFingerPrint's static helper, for this activity.
        AuthByFingerPrint.configureStatusBar(MainActivity.this);

        adConfig = FacebookAdHelper.getAdConfigViewModel();

        AdRequest adRequest = new AdRequest.Builder().build();
        // Initialises the Audience Network SDK before any Audience Network interstitial is created
        // in loadFbInterstitial.
        AudienceNetworkAds.initialize(this);

        fbNativeContainer = findViewById(R.id.card_square_fb_native);
        admobNativeContainer = findViewById(R.id.card_square_admob_native);
        admobBannerContainer = findViewById(R.id.banner_square_admob);
        fbBannerContainer = findViewById(R.id.banner_square_fb);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        commonFrame = findViewById(R.id.framcommon);

        // Attaches AdConfigListener with this activity as the first argument. The listener object
        // also holds this activity.
        adConfig.a().addOnCompleteListener(this, new AdConfigListener(MainActivity.this));

        // disclosure
        boolean isDisclosed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_key_disclosure", false);
        // The flag is committed before the dialog is shown, so the disclosure appears at most once
        // even if the app closes before OK. On that first launch the backup check is skipped, and
        // it runs from the next launch on.
        if (!isDisclosed) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_key_disclosure", true).commit();
            AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(MainActivity.this);
            final View view1 = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            alertDialog1.setView(view1);
            final TextView title = (TextView) view1.findViewById(R.id.text_title);
            final TextView ok = (TextView) view1.findViewById(R.id.text_ok);
            final TextView close = (TextView) view1.findViewById(R.id.text_close);
            final TextView data = (TextView) view1.findViewById(R.id.text_data);
            final FrameLayout btn_no = (NeumorphCardView) view1.findViewById(R.id.btn_no);

            title.setText(getResources().getString(R.string.device_administrator_permission_title));
            data.setText(Html.fromHtml(getResources().getString(R.string.alert_for_permission_of_device_admin)));
            btn_no.setVisibility(View.GONE);
            // OK on the disclosure is handled by ConfirmClickListener. The dialog is
            // non-cancelable and its "no" button is hidden.
            ok.setOnClickListener(new ConfirmClickListener(MainActivity.this));
            alertDialog = alertDialog1.create();
            alertDialog.setCancelable(false);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            alertDialog.show();
        } else {
            checkDatabaseBackup();
        }

        SharedPreferences sharepref = getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharepref.edit();
        // A launch counter in the app's private preferences, defaulting to 1, drives the rate-us
        // dialog.
        int appcount = sharepref.getInt(getString(R.string.counter_app), 1);

        // Trace: launches 1 to 4 read 1 to 4, and launch 5 reads 5, shows the dialog and stores 0.
        // After that the stored value runs 0 to 5, so the dialog appears on the 5th launch and
        // then on every 6th.
        if (appcount == 5) {
            final Dialog discedialog = new Dialog(this);
            discedialog.setCanceledOnTouchOutside(false);
            discedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (discedialog.getWindow() != null)
                discedialog.getWindow().setBackgroundDrawableResource(R.drawable.rateus_background);

            discedialog.setContentView(R.layout.rate_us);
            final LinearLayout rate_us_dialog = discedialog.findViewById(R.id.rate_us_dialog);
            final Button rate_us = discedialog.findViewById(R.id.alert_btn_ok);
            final Button cancel = discedialog.findViewById(R.id.alert_btn_cancel);
            final ImageView close = discedialog.findViewById(R.id.closeapp);
            close.setOnClickListener(new DismissDialogClickListener(this, discedialog));
            rate_us.setOnClickListener(new MainRateAppClickListener(MainActivity.this, discedialog));
            cancel.setOnClickListener(new CancelDialogClickListener(MainActivity.this, discedialog));

            // Not shown if the activity is already finishing, which avoids attaching a window to a
            // closing activity.
            if (!isFinishing()) discedialog.show();
        }

        // The counter rises to 5 and then wraps to 0. commit writes synchronously before the UI
        // setup continues.
        if (appcount < 5) {
            appcount++;
        } else {
            appcount = 0;
        }
        editor.putInt(getString(R.string.counter_app), appcount);
        editor.commit();

        // Access the Layout
        cardPhotos = findViewById(R.id.layout_photos);
        cardVideos = findViewById(R.id.layout_videos);
        cardAppLock = findViewById(R.id.layout_applock);
        cardContacts = findViewById(R.id.layout_contacts);
        cardSecureNotes = findViewById(R.id.layout_secure_notes);
        cardBreakIn = findViewById(R.id.layout_break_in_alert);
        cardBrowser = findViewById(R.id.layout_browser);
        cardSocialMedia = findViewById(R.id.layout_social_media);
        cardWallet = findViewById(R.id.layout_wallet);
        cardAudio = findViewById(R.id.layout_audio);
        cardSecurity = findViewById(R.id.layout_security);
        cardSettings = findViewById(R.id.layout_setting);

        // All twelve cards share this activity as their listener, so adding a card needs both a
        // line here and a case in onClick.
        cardPhotos.setOnClickListener(this);
        cardVideos.setOnClickListener(this);
        cardAppLock.setOnClickListener(this);
        cardContacts.setOnClickListener(this);
        cardSecureNotes.setOnClickListener(this);
        cardBrowser.setOnClickListener(this);
        cardSocialMedia.setOnClickListener(this);
        cardWallet.setOnClickListener(this);
        cardAudio.setOnClickListener(this);
        cardBreakIn.setOnClickListener(this);
        cardSettings.setOnClickListener(this);
        cardSecurity.setOnClickListener(this);

        prefHelper = new AppPreferences(this);

        // drawer implementation

        final RecyclerView left_drawer = findViewById(R.id.left_drawer);
        // A vertical LinearLayoutManager for the drawer's RecyclerView, set before the adapter is
        // attached.
        left_drawer.setLayoutManager(new LinearLayoutManager(this));
        final Toolbar mToolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawerLayout = findViewById(R.id.drawer_layout);

        // The two string resources are the accessibility descriptions for the drawer's open and
        // close states.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Stays null if the package lookup fails, in which case the last drawer entry reads
        // "Version null".
        String versname = null;
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versname = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.e(logTag, "addItems: " + versname);

        // Five entries are added: share, rate, feedback, more apps and a version label built from
        // versname.
        drawerItems.add(new NavDrawerItem(getString(R.string.share), R.drawable.ic_share));
        drawerItems.add(new NavDrawerItem(getString(R.string.rate), R.drawable.ic_rateus));
        drawerItems.add(new NavDrawerItem(getString(R.string.feedback), R.drawable.ic_feedback));
        drawerItems.add(new NavDrawerItem(getString(R.string.more_apps), R.drawable.ic_more_apps));
        drawerItems.add(new NavDrawerItem("Version " + versname, R.drawable.ic_menu_version));

        NavDrawerAdapter mAdapter = new NavDrawerAdapter(drawerItems, MainActivity.this);
        left_drawer.setAdapter(mAdapter);

        getSupportActionBar().setTitle("");
        mToolbar.setTitleTextColor(Color.WHITE);

        // drawer toggle: hide the indicator, use the menu icon, listen to the drawer and sync its state
        drawerToggle.setDrawerIndicatorEnabled(false);
        // With the toggle's own indicator disabled, the toolbar shows R.drawable.ic_menu, and taps
        // on it go to NavDrawerClickListener instead of the toggle's default open and close
        // behaviour.
        drawerToggle.setToolbarNavigationClickListener(new NavDrawerClickListener(MainActivity.this));
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_menu);
        drawerLayout.addDrawerListener(drawerToggle);
        // The toggle is registered as a drawer listener and synced, so its state matches whether
        // the drawer is currently open.
        drawerToggle.syncState();


        // The return value is ignored here. The outcome arrives asynchronously in case 1 of
        // onRequestPermissionsResult.
        requestMediaPermissions();

        String versName = null;
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // check service for application lock
        Log.e(logTag, "onCreate: " + PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_key_disclosure", false));
        // The lock service starts only when a lock exists and its static isRunning flag is false,
        // which avoids repeated starts on each creation.
        if (!new AppPreferences(this).isAppLockNotSet() && !AppListService.isRunning) {
            startService(new Intent(this, AppListService.class));
        }

        receiverHelper = new ReceiverHelper(this);
        // An empty ReceiverListener is assigned before the inner receiver is created from the
        // helper.
        receiverHelper.listener = new ReceiverListener() {

        };
        receiverHelper.receiver = receiverHelper.new InnerReceiver();
        if (receiverHelper.receiver != null) {
            // Registered with the helper's own context and filter. onDestroy unregisters it under
            // the same non-null check, and the two must stay paired.
            receiverHelper.context.registerReceiver(receiverHelper.receiver, receiverHelper.filter);
        }

        SharedPreferences sharePrefs = getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharePrefs.edit();
        // A second counter, defaulting to 1, drives the in-app review request.
        int app_launch_count = sharePrefs.getInt(getString(R.string.rateapp), 1);
        // Trace: launch 1 stores 2, launch 2 reads 2, requests the review flow and stores 0, then
        // 0 to 1 to 2. The request comes on the 2nd launch and then every 3rd.
        if (app_launch_count == 2) {

            // request the in-app review flow
            reviewManager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> reviewTask = reviewManager.requestReviewFlow();
            ReviewFlowListener reviewListener = new ReviewFlowListener(this, reviewTask);
            // ReviewFlowListener gets this activity and the task, and runs on the main thread
            // through TaskExecutors.MAIN_THREAD.
            reviewTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, reviewListener);
        }

        if (app_launch_count < 2) {
            app_launch_count++;
        } else {
            app_launch_count = 0;
        }
        edit.putInt(getString(R.string.rateapp), app_launch_count);
        edit.commit();
        // The first rewarded-ad load starts last, after the views and dialogs are set up.
        loadRewardedAd();
    }

    @Override
    public void onDestroy() {
        Log.d("MAINACT===", "onDestroy: ");
        // The backup service starts before the helper is released.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            // Releasing the helper and nulling the static field lets a later instance obtain it
            // fresh in checkDatabaseBackup.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        if (receiverHelper.receiver != null) {
            receiverHelper.context.unregisterReceiver(receiverHelper.receiver);
        }
        isAppActive = false;
        super.onDestroy();
        isAppActive = false;
    }

    @Override
    public void onPause() {
        Log.d("MAINACT===", "onPause: ");
        // Cleared on every pause, so the exit toast is shown only while the screen is in front.
        isAppActive = false;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(logTag, "Permission callback called-------");
        // Each case first fills the map with GRANTED for its expected permissions, so any expected
        // permission missing from the reply counts as granted. The reply's real results then
        // overwrite those entries.
        HashMap<String, Integer> perms = new HashMap<>();


        switch (requestCode) {


            case 3: {
                perms.put(GET_ACCOUNTS, PackageManager.PERMISSION_GRANTED);

                // An empty grantResults array, as when the prompt is interrupted, leaves every
                // case doing nothing.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    // A denial leads to a retry only if shouldShowRequestPermissionRationale is
                    // true. That call returns false after "don't ask again", so the else branch
                    // sends the user to settings instead.
                    if (perms.get(GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                        Log.d(logTag, "Some permissions are not granted ask again ");
                        //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, GET_ACCOUNTS)) {
                            Log.d(logTag, "checkAndRequestPermissions: show again");
                            int ACCESS_ACCOUNTS = ContextCompat.checkSelfPermission(this, GET_ACCOUNTS);

                            List<String> listPermissionsNeeded = new ArrayList<>();

                            if (ACCESS_ACCOUNTS != PackageManager.PERMISSION_GRANTED) {
                                listPermissionsNeeded.add(GET_ACCOUNTS);
                                Log.d(logTag, "checkAndRequestPermissions: list added");
                            }

                            if (!listPermissionsNeeded.isEmpty()) {
                                // Re-requests with code 3, so the reply lands in this same case
                                // again.
                                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 3);
                            }

                        }//permission is denied (and never ask again is  checked) - shouldShowRequestPermissionRationale will return false
                        else {
                            Toast.makeText(MainActivity.this, "Go to settings and enable permissions to proceed further.", Toast.LENGTH_LONG).show();
                            showAccountsPermissionDialog();
                        }
                    }
                }
            }
            break;

            case 1: {
                perms.put(CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);

                Log.d(logTag, "checkAndRequestPermissions: perms executed");

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // All three must be granted for the success path. One denial out of three is
                    // enough to retry or show the settings dialog.
                    if (perms.get(CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                        Log.d(logTag, "sms & location services permission granted");

                        Log.d(logTag, "checkAndRequestPermissions: granted");
                    } else {
                        // A rationale for any one of the three permissions is enough to ask again
                        // for all that are missing.
                        Log.d(logTag, "Some permissions are not granted ask again ");
                        //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, RECORD_AUDIO)) {
                            Log.d(logTag, "checkAndRequestPermissions: show again");
                            // requestMediaPermissions re-requests with code 1, which brings the
                            // reply back into this case. This repeats until the permissions are
                            // granted or no rationale remains.
                            requestMediaPermissions();
                        }//permission is denied (and never ask again is  checked) - shouldShowRequestPermissionRationale will return false
                        else {
                            Toast.makeText(MainActivity.this, "Go to settings and enable permissions to proceed further.", Toast.LENGTH_LONG).show();
                            // The device dialog opens app details with code 2, and
                            // onActivityResult then checks the permissions again.
                            showDevicePermissionDialog();
                        }
                    }
                }
            }
            break;


            case 1001: {

                perms.put(ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

                Log.d(logTag, "checkAndRequestPermissions: perms executed");

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Both coarse and fine location must be granted.
                    if (perms.get(ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && perms.get(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        Log.d(logTag, "sms & location services permission granted");

                        Log.d(logTag, "checkAndRequestPermissions: granted");
                    } else {
                        Log.d(logTag, "Some permissions are not granted ask again ");
                        //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_COARSE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)) {
                            Log.d(logTag, "checkAndRequestPermissions: show again");
                            int ACCESS_ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION);
                            int ACCESS_ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);

                            List<String> listPermissionsNeeded = new ArrayList<>();

                            if (ACCESS_ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED) {
                                listPermissionsNeeded.add(ACCESS_COARSE_LOCATION);
                            }
                            if (ACCESS_ACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED) {
                                listPermissionsNeeded.add(ACCESS_FINE_LOCATION);
                            }

                            if (!listPermissionsNeeded.isEmpty()) {
                                // Retries with code 1001 for only the location permissions still
                                // missing. If both turn out granted, the list is empty and no
                                // request is made.
                                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1001);
                            }

                        }//permission is denied (and never ask again is  checked) - shouldShowRequestPermissionRationale will return false
                        else {
                            Toast.makeText(MainActivity.this, "Go to settings and enable permissions to proceed further.", Toast.LENGTH_LONG).show();
                            // The location dialog opens app details with code 55 on OK.
                            showLocationPermissionDialog();
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isAppActive = true;
        // Reloads the rewarded ad only when the stored result is exactly "back". A null result
        // skips the check.
        if(activityResult!=null){
            if(activityResult.equals("back")){
                loadRewardedAd();
            }
        }
        Log.d("MAINACT===", "onResume: ");
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d("MAINACT===", "onStart: ");
    }


    /**
     * Shows the FAQ dialog unless pref_show_info is true. It is reached from every path of
     * checkDatabaseBackup and from the restore dialog's OK.
     */
    public final void showInfoDialog() {
        final boolean isPrefForInfoShow = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_show_info", false);
        if (!isPrefForInfoShow) {
            {

                AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(this);

                // Uses the alert_dialog_main1 layout, unlike the other dialogs here, which use
                // alert_dialog_main.
                final View view1 = getLayoutInflater().inflate(R.layout.alert_dialog_main1, null);


                alertDialog1.setView(view1);

                final TextView title = (TextView) view1.findViewById(R.id.text_title);
                final TextView ok = (TextView) view1.findViewById(R.id.text_ok);
                final TextView close = (TextView) view1.findViewById(R.id.text_close);
                final TextView data = (TextView) view1.findViewById(R.id.text_data);
                final FrameLayout btn_no = (NeumorphCardView) view1.findViewById(R.id.btn_no);
                title.setText(getResources().getString(R.string.faq));
                data.setText(getResources().getString(R.string.info_main_description));


                // The second button is shown and relabelled with the "do not show" text.
                btn_no.setVisibility(View.VISIBLE);
                close.setText(getResources().getString(R.string.do_not_show));

                ok.setText("Close");

                // "Close" goes to CloseDialogClickListener and the "do not show" button to
                // DontShowAgainClickListener, both bound to this activity.
                ok.setOnClickListener(new CloseDialogClickListener(MainActivity.this));
                close.setOnClickListener(new DontShowAgainClickListener(MainActivity.this));

                alertDialog = alertDialog1.create();
                alertDialog.setCancelable(false);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.getWindow().setGravity(Gravity.CENTER);

                alertDialog.show();
            }
        }
    }


    /**
     * A non-cancelable dialog shown when media permissions are permanently denied, or when the
     * code-2 recheck finds any of its six permissions missing. OK opens this app's details page,
     * and close leaves the app.
     */
    public void showDevicePermissionDialog() {

        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(MainActivity.this);
        final View view1 = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        alertDialog1.setView(view1);
        final TextView title = (TextView) view1.findViewById(R.id.text_title);
        final TextView ok = (TextView) view1.findViewById(R.id.text_ok);
        final TextView close = (TextView) view1.findViewById(R.id.text_close);
        final TextView data = (TextView) view1.findViewById(R.id.text_data);
        final FrameLayout btn_no = (NeumorphCardView) view1.findViewById(R.id.btn_no);

        title.setText(getResources().getString(R.string.device_permission_title));
        data.setText(Html.fromHtml(getResources().getString(R.string.alert_for_permissions)));
        btn_no.setVisibility(View.VISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
                Intent myAppSettings = new Intent(
                        ACTION_APPLICATION_DETAILS_SETTINGS, Uri
                        .parse("package:" + getPackageName()));
                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                // Code 2 sends the return from Settings to onActivityResult, which checks the
                // permissions again and shows this dialog again if any is still missing.
                startActivityForResult(myAppSettings, 2);

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
                // finishAffinity finishes this activity and the ones below it in the same task
                // that share its affinity.
                finishAffinity();
                if (!isFinishing()) {
                    if (alertDialog != null) {
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("pref_show_info", true).commit();
                    }
                }
            }
        });
        alertDialog = alertDialog1.create();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    /**
     * Shown after a permanent location denial or a failed code-55 recheck. Unlike the device
     * dialog it is not made non-cancelable, so Back or an outside tap can dismiss it. It is stored
     * in currentDialog.
     */
    public void showLocationPermissionDialog() {

        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(MainActivity.this);
        final View view1 = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        alertDialog1.setView(view1);
        final TextView title = (TextView) view1.findViewById(R.id.text_title);
        final TextView ok = (TextView) view1.findViewById(R.id.text_ok);
        final TextView close = (TextView) view1.findViewById(R.id.text_close);
        final TextView data = (TextView) view1.findViewById(R.id.text_data);
        title.setText(getResources().getString(R.string.device_permission_title));
        data.setText(getResources().getString(R.string.alert_for_permissions));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDialog.dismiss();
                Intent myAppSettings = new Intent(
                        ACTION_APPLICATION_DETAILS_SETTINGS, Uri
                        .parse("package:" + getPackageName()));
                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                // Code 55 sends the return to onActivityResult's location recheck.
                startActivityForResult(myAppSettings, 55);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDialog.dismiss();
                // Closing leaves the app through finishAffinity instead of continuing without the
                // permission.
                finishAffinity();
            }
        });
        currentDialog = alertDialog1.create();
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.getWindow().setGravity(Gravity.CENTER);
        currentDialog.show();
    }


    /**
     * The accounts version of the settings dialog: cancelable, stored in currentDialog, and using
     * code 56 for the recheck.
     */
    public void showAccountsPermissionDialog() {

        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(MainActivity.this);
        final View view1 = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        alertDialog1.setView(view1);
        final TextView title = (TextView) view1.findViewById(R.id.text_title);
        final TextView ok = (TextView) view1.findViewById(R.id.text_ok);
        final TextView close = (TextView) view1.findViewById(R.id.text_close);
        final TextView data = (TextView) view1.findViewById(R.id.text_data);
        title.setText(getResources().getString(R.string.device_permission_title));
        data.setText(getResources().getString(R.string.alert_for_permissions));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDialog.dismiss();
                Intent myAppSettings = new Intent(
                        ACTION_APPLICATION_DETAILS_SETTINGS, Uri
                        .parse("package:" + getPackageName()));
                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                // Code 56 sends the return to onActivityResult's GET_ACCOUNTS recheck.
                startActivityForResult(myAppSettings, 56);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDialog.dismiss();
                finishAffinity();
            }
        });
        currentDialog = alertDialog1.create();
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.getWindow().setGravity(Gravity.CENTER);
        currentDialog.show();
    }

    /**
     * Copies the external backup file over the app's own database file on a background thread. It
     * is started only from the restore dialog's OK in checkDatabaseBackup and reports nothing back
     * to the UI.
     */
    public class DatabaseRestoreTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // check external storage availability for reading of backup database
                if (Environment.getExternalStorageDirectory().canWrite()) {
                    // getDatabasePath gives the internal location of "safefolderyellow.db", the
                    // file that gets overwritten.
                    String currentDBPath = getDatabasePath("safefolderyellow.db").getAbsolutePath();
                    String backupDBPath = Environment.getExternalStorageDirectory() + File.separator + ".safefolderyellow/safefolderyellow.db";
                    File currentDB = new File(currentDBPath);
                    File backupDB = new File(backupDBPath);

                    // The copy runs only if the internal database file already exists, which is
                    // why checkDatabaseBackup opens the database first.
                    if (currentDB.exists()) {
                        // The shared helper is released and nulled before the file is overwritten,
                        // so no open connection writes over the copied bytes.
                        if (databaseHelper != null) {
                            OpenHelperManager.releaseHelper();
                            databaseHelper = null;
                        }
                        // try-with-resources closes both channels even on failure.
                        // FileOutputStream truncates the current file, and transferFrom writes
                        // src.size() bytes starting at position 0. Example: a 200 KB backup leaves
                        // the database at exactly 200 KB. A missing backup throws here, before
                        // anything is written.
                        try (FileChannel src = new FileInputStream(backupDB).getChannel();
                             FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                            dst.transferFrom(src, 0, src.size());
                        }

                        new AppPreferences(MainActivity.this);
                        // The flag is set only after the copy completes, so a failed restore is
                        // offered again on the next launch.
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("pref_is_restored", true).commit();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
        }
    }
}

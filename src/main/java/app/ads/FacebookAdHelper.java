package app.ads;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import app.ads.helper.NativeAdLoadListener;
import app.config.remote.fetch.ConfigManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.HideMovie;
import com.midaza.safefolder.securefolder.model.HidePhoto;

import core.kit.feature.config.AdConfigViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Shared helpers of the screens: the remote ad settings, the Facebook interstitial, banner and
 * native ads, the screen toolbar, the vault folders and file moves, media scans, the reminder
 * notification and the bundled theme list.
 */
public class FacebookAdHelper {
    private static final String TAG = "FacebookAdHelper";
    private static final String THEMES_ASSET = "themes.json";
    private static final String PREF_PARENT_DIR = "pref_parent_dir";
    private static final String REMINDER_CHANNEL = "reminders";
    private static final int REMINDER_ID = 1;

    // Read by the screens' onPause and never set.
    public static Boolean adEnabled = Boolean.FALSE;
    public static Boolean adFlag = Boolean.FALSE;
    public static Boolean adsEnabled = Boolean.FALSE;
    public static Boolean isAdShown = Boolean.FALSE;
    public static Boolean isAppHidden = Boolean.FALSE;
    /**
     * When TRUE, a dialled number opens the app even if the launcher icon is shown.
     */
    public static Boolean enabled = Boolean.FALSE;
    /**
     * While TRUE, the app lock service skips its foreground-app checks.
     */
    public static Boolean skipMonitoring = Boolean.FALSE;

    private static ConfigManager configManager;
    private static InterstitialAd heldInterstitialAd;

    /**
     * The one remote ad settings object of the app, made on first use.
     */
    public static synchronized ConfigManager getConfigManager() {
        if (configManager == null) {
            configManager = new ConfigManager();
        }
        return configManager;
    }

    public static AdConfigViewModel getAdConfigViewModel() {
        return getConfigManager();
    }

    /**
     * Destroys the previous ad, if any, and makes a new one; callers keep the result in place of
     * the old one.
     */
    public static InterstitialAd createInterstitial(Activity activity, InterstitialAd old) {
        if (old != null) {
            old.destroy();
        }
        return new InterstitialAd(activity, activity.getString(R.string.fb_interstitial));
    }

    /**
     * Starts loading the ad, to be shown later on Back; an ad that is already loaded is kept.
     */
    public static void loadInterstitial(Activity activity, InterstitialAd ad) {
        if (ad == null || ad.isAdLoaded()) {
            return;
        }
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new LogAdListener()).build());
    }

    public static void showInterstitial(InterstitialAd ad) {
        if (ad != null && ad.isAdLoaded() && !ad.isAdInvalidated()) {
            ad.show();
        }
    }

    /**
     * Keeps one interstitial aside; the one it replaces is destroyed.
     */
    public static void setInterstitialAd(InterstitialAd ad) {
        if (heldInterstitialAd != null && heldInterstitialAd != ad) {
            heldInterstitialAd.destroy();
        }
        heldInterstitialAd = ad;
    }

    /**
     * A 50 dp banner in place of the container's content.
     */
    public static void loadBanner(Context context, ViewGroup container) {
        addBanner(context, container, context.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
    }

    /**
     * A 300x250 banner in place of the container's content.
     */
    public static void loadRectangleBanner(Context context, ViewGroup container) {
        addBanner(context, container, context.getString(R.string.fb_banner_home_300X250), AdSize.RECTANGLE_HEIGHT_250);
    }

    public static void loadBanner(AdView adView) {
        adView.loadAd();
    }

    private static void addBanner(Context context, ViewGroup container, String placementId, AdSize size) {
        initAds(context);
        AdView adView = new AdView(context, placementId, size);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) {
                ((AdView) container.getChildAt(i)).destroy();
            }
        }
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }

    /**
     * Loads the home native ad; NativeAdLoadListener lays it out in the layout once it loads.
     */
    public static void loadNativeAd(Context context, NativeAdLayout layout) {
        NativeAd nativeAd = new NativeAd(context, context.getString(R.string.fb_native_home));
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new NativeAdLoadListener(nativeAd, context, layout)).build());
    }

    /**
     * Starts the Audience Network once.
     */
    public static void initAds(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }

    /**
     * Makes the layout's toolbar (id toolbars) the screen's action bar, with an Up arrow and the
     * title. The app theme has no action bar of its own.
     */
    public static Toolbar setupToolbar(Activity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbars);
        if (toolbar != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(toolbar);
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(title);
            }
        }
        return toolbar;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * The MD5 of the text as 32 lower-case hex digits.
     */
    public static String hashId(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return String.format(Locale.US, "%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hashId: " + e);
            return "";
        }
    }

    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "openUrl: no browser for " + url);
        }
    }

    public static void trackScreen(Activity activity, String screenName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /**
     * Posts the reminder notification; tapping it opens the app.
     */
    public static void showNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(REMINDER_CHANNEL,
                    context.getString(R.string.notification_channel_reminders), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, REMINDER_CHANNEL)
                .setSmallIcon(R.drawable.ic_applogo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_reminder_text))
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(REMINDER_ID, builder.build());
    }

    /**
     * "m:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    /**
     * The bundled lock-screen theme list (a JSON array of Theme), or null when it cannot be read.
     */
    public static String loadThemeJson(Context context) {
        try (InputStream in = context.getAssets().open(THEMES_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "loadThemeJson: " + e);
            return null;
        }
    }

    /**
     * Makes the folder under the external storage root and returns its path.
     */
    public static String ensureFolder(String relativePath) {
        return getDirectory(relativePath).getAbsolutePath();
    }

    /**
     * The folder under the external storage root, made if missing; it does not exist when it
     * could not be made.
     */
    public static File getDirectory(String relativePath) {
        File dir = new File(Environment.getExternalStorageDirectory(), relativePath);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "getDirectory: cannot make " + dir);
        }
        return dir;
    }

    /**
     * The removable storage's root path, for the "grant access" dialogs.
     */
    public static String getSdCardPath() {
        File root = getSdCardRoot();
        return root != null ? root.getAbsolutePath() : "SD card";
    }

    /**
     * True when the file is on removable storage, where only the granted tree URI may delete it.
     */
    public static boolean isOnSdCard(File file) {
        File root = getSdCardRoot();
        return root != null && file.getAbsolutePath().startsWith(root.getAbsolutePath() + File.separator);
    }

    private static File getSdCardRoot() {
        File[] volumes = new File("/storage").listFiles();
        if (volumes != null) {
            for (File volume : volumes) {
                String name = volume.getName();
                if (volume.isDirectory() && !name.equals("emulated") && !name.equals("self")) {
                    return volume;
                }
            }
        }
        return null;
    }

    /**
     * Moves the file where renaming failed: copies it (making the target's folders) and deletes
     * the source, through the granted tree URI when the source is on removable storage.
     */
    public static void copyFile(File source, File target, Context context) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
        if (!source.delete() && isOnSdCard(source) && !deleteWithTreeAccess(source, context)) {
            Log.e(TAG, "copyFile: could not delete " + source);
        }
    }

    private static boolean deleteWithTreeAccess(File file, Context context) {
        String tree = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.uri), null);
        File root = getSdCardRoot();
        if (tree == null || root == null) {
            return false;
        }
        Uri treeUri = Uri.parse(tree);
        String treeId = DocumentsContract.getTreeDocumentId(treeUri);
        // Document ids of a volume are "<volume>:<path from its root>".
        String volume = treeId.substring(0, treeId.indexOf(':') + 1);
        String relative = file.getAbsolutePath().substring(root.getAbsolutePath().length() + 1);
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(),
                    DocumentsContract.buildDocumentUriUsingTree(treeUri, volume + relative));
        } catch (Exception e) {
            Log.e(TAG, "deleteWithTreeAccess: " + e);
            return false;
        }
    }

    /**
     * Copies the file into the folder under its own name and returns the copy.
     */
    public static File copyToTempDir(File source, File dir) throws IOException {
        File copy = new File(dir, source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
            copy(in, out);
        }
        return copy;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static void saveParentDir(Context context, String parentDir) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_PARENT_DIR, parentDir).apply();
    }

    /**
     * Has the photo, back at its original path, indexed again.
     */
    public static void notifyPhotoRestored(HidePhoto photo, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{photo.getOldPathUrl()}, null, null);
    }

    public static void refreshMovieIndex(HideMovie movie, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{movie.getOldPathUrl()}, null, null);
    }

    /**
     * Logs how a Facebook interstitial load went.
     */
    private static class LogAdListener implements InterstitialAdListener {

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            Log.d(TAG, "Interstitial displayed");
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Log.d(TAG, "Interstitial dismissed");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e(TAG, "Interstitial failed to load: " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.d(TAG, "Interstitial loaded");
        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.d(TAG, "Interstitial clicked");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Log.d(TAG, "Interstitial impression");
        }
    }
}

/*
 * Robolectric tests that open the main screen as it appears after a matched password and click its
 * cards, drawer items, dialogs and back key, then check the intents, toasts, services and
 * preferences that follow. Each test builds the screen through open(), which grants permissions
 * and drains the main looper so posted startup work has already run. Clicks go through click(),
 * which also drains the looper before popping the next started activity, so each check sees only
 * what its own click started. Static state on MainActivity and the ORMLite helper is cleared
 * around every test, because several tests open more than one screen and statics outlive a single
 * test.
 */
package com.midaza.safefolder.securefolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.midaza.safefolder.securefolder.appLock.AppListService;
import com.midaza.safefolder.securefolder.appLock.ApplicationListActivity;
import com.midaza.safefolder.securefolder.appLock.ApplicationLockActivity;
import com.midaza.safefolder.securefolder.appLock.DefaultAppLockActivity;
import com.midaza.safefolder.securefolder.browser.BrowserActivity;
import com.midaza.safefolder.securefolder.contact.ContactListActivity;
import com.midaza.safefolder.securefolder.intruder.IntruderActivity;
import com.midaza.safefolder.securefolder.music.MusicActivity;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.photoVallet.PhotoVideoActivity;
import com.midaza.safefolder.securefolder.secureNotes.SecureNotesActivity;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.settings.SettingActivity;
import com.midaza.safefolder.securefolder.settings.SettingNextActivity;
import com.midaza.safefolder.securefolder.socialMedia.SocialMediaActivity;
import com.midaza.safefolder.securefolder.wallet.WalletCategoryActivity;

import app.ads.InterstitialCallback;
import app.ads.InterstitialLoadCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs both before and after each test, so a helper or ad stored in a static field by one test
     * is never seen by the next, whatever order the runner picks.
     */
    @Before
    @After
    public void clearStatics() {
        OpenHelperManager.setHelper(null); // a helper left open by an earlier test holds that test's database
        MainActivity.databaseHelper = null;
        // A leftover interstitial would change what two quick back presses do, since with a loaded
        // ad the relock waits for the ad's dismissal.
        MainActivity.interstitialAd = null;
    }

    /** The main screen as the lock screen opens it. */
    private static MainActivity open() {
        // Granted on the application before the build, so they are already held when setup() runs
        // the screen's create and resume steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("password_match", true);
        // setup() runs create, start, post-create, resume and visible in turn, so the returned
        // screen is laid out and its cards can be found by id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets anything the screen posted to the main looper during startup run before the test
        // checks dialogs or started services.
        idle();
        return main;
    }

    private static void idle() {
        // Robolectric's paused looper runs posted messages only when told; idle() runs those due
        // now but not delayed ones, which need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the click started no activity, which tests use to assert that a card did
     * not open a screen; getNextStartedActivity removes the intent it returns, so earlier clicks
     * do not leak into later checks.
     */
    private static Intent click(Activity screen, View view) {
        view.performClick();
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Searches only the most recently shown dialog and returns null when it lacks the id, which
     * everyFifthStartAsksForARating relies on.
     */
    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** A backup left on shared storage by an earlier install. */
    private static File plantBackup() {
        // The file name matches the app database that the restore tests compare against after the
        // copy.
        File backup = new File(Environment.getExternalStorageDirectory(), ".safefolderyellow/safefolderyellow.db");
        // The hidden folder must exist first, because openOrCreateDatabase does not create missing
        // parent directories.
        backup.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(backup, null);
        // The table makes the file differ from a fresh empty database, so a byte-for-byte match
        // after restore proves this file was copied rather than a new one created.
        db.execSQL("CREATE TABLE marker (id INTEGER)");
        // Closed before returning so the file is fully written and no handle is open when the app
        // copies it.
        db.close();
        return backup;
    }

    @Test
    public void eachCardOpensItsScreen() {
        MainActivity main = open();
        // Pairs of card id and expected activity; photos and videos both lead to
        // PhotoVideoActivity and differ only in the isMovieTypeMedia extra checked below.
        Object[][] routes = {{R.id.layout_photos, PhotoVideoActivity.class}, {R.id.layout_videos, PhotoVideoActivity.class},
                {R.id.layout_applock, ApplicationLockActivity.class}, {R.id.layout_contacts, ContactListActivity.class},
                {R.id.layout_secure_notes, SecureNotesActivity.class}, {R.id.layout_break_in_alert, IntruderActivity.class},
                {R.id.layout_browser, BrowserActivity.class}, {R.id.layout_wallet, WalletCategoryActivity.class},
                {R.id.layout_audio, MusicActivity.class}, {R.id.layout_security, SettingNextActivity.class},
                {R.id.layout_setting, SettingActivity.class}};
        for (Object[] route : routes) {
            Intent started = click(main, main.findViewById((Integer) route[0]));
            assertEquals(((Class<?>) route[1]).getName(), started.getComponent().getClassName());
            if (route[1] == PhotoVideoActivity.class) {
                // For the videos card route[0] equals R.id.layout_videos, so the extra must be
                // true; for photos it must be false, and a missing extra also reads as false.
                assertEquals(route[0].equals(R.id.layout_videos), started.getBooleanExtra("isMovieTypeMedia", false));
            }
        }
        // A second click on the app-lock card, with no code stored in this test, must carry the
        // ACTION_CREATE extra that AppLockCodeTest uses to open the screen for a first code.
        assertEquals("ACTION_CREATE", click(main, main.findViewById(R.id.layout_applock)).getStringExtra("ACTION"));
    }

    @Test
    public void onceAnAppLockIsSetTheServiceStartsAndTheCardAsksForTheOverlayFirst() {
        // With a password stored before the screen opens, startup must start AppListService, which
        // the test reads at once.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_key_password", "1357").commit();
        MainActivity main = open();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppListService.class.getName(), service.getComponent().getClassName());

        View card = main.findViewById(R.id.layout_applock);
        // Without the overlay grant the card first leads to DefaultAppLockActivity.
        assertEquals(DefaultAppLockActivity.class.getName(), click(main, card).getComponent().getClassName());
        // Allowing both the overlay setting and the app-op mode for this uid and package makes the
        // same card open ApplicationListActivity instead.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(24, Process.myUid(), main.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        assertEquals(ApplicationListActivity.class.getName(), click(main, card).getComponent().getClassName());
    }

    @Test
    public void socialMediaOpensOnlyAfterAWatchedRewardedVideo() {
        MainActivity main = open();
        // The card opens a dialog rather than a screen; its watchVideo button is what the rest of
        // the test clicks.
        click(main, main.findViewById(R.id.layout_social_media));
        // With no rewarded ad loaded the button starts nothing and only shows a toast.
        assertNull(click(main, dialogView(R.id.watchVideo)));
        assertEquals("Video ads are not available.", ShadowToast.getTextOfLatestToast());

        // Closed early: dismissal comes without the reward, so nothing starts and the screen drops
        // the spent ad by nulling rewardedAd.
        main.rewardedAd = new FakeRewardedAd(false);
        assertNull(click(main, dialogView(R.id.watchVideo)));
        assertNull(main.rewardedAd);

        // Only when the reward fires before the dismissal does SocialMediaActivity start.
        main.rewardedAd = new FakeRewardedAd(true);
        Intent started = click(main, dialogView(R.id.watchVideo));
        assertEquals(SocialMediaActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(main.reviewRequested);
    }

    @Test
    public void offlineTheBrowserAndSocialCardsWarnInsteadOfOpening() {
        MainActivity main = open();
        // A null active network is how the shadow reports that the device has no connection.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int card : new int[]{R.id.layout_browser, R.id.layout_social_media}) {
            assertNull(click(main, main.findViewById(card)));
            // Each card is checked against the newest dialog, so the browser warning is read
            // before the social-media click opens its own.
            assertEquals(main.getString(R.string.internet_Warning_msg), ((TextView) dialogView(R.id.text_title)).getText().toString());
        }
    }

    @Test
    public void backTwiceWithinASecondRelocks() {
        MainActivity main = open();
        // The first press only warns with a toast.
        main.onBackPressed();
        idle();
        assertEquals("Press again to Exit", ShadowToast.getTextOfLatestToast());
        // Advancing 1100 ms, just past the one-second window, makes the next press count as a
        // first press again, so it starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivity());

        // No time passes since the previous press, so this one falls inside the window: the
        // fingerprint screen starts and the main screen finishes.
        main.onBackPressed();
        idle();
        assertEquals(AuthByFingerPrint.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        MainActivity withAd = open();
        FullScreenContentCallback[] showing = new FullScreenContentCallback[1];
        // Delivers a stub ad through the load callback, the path a real load takes; the stub keeps
        // the callback the screen registers and hands it out when shown.
        new InterstitialLoadCallback(withAd).onAdLoaded(new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                showing[0] = callback;
            }
        });
        // Two quick presses now show the ad instead of relocking, and nothing starts until the
        // ad's dismissal callback runs.
        withAd.onBackPressed();
        withAd.onBackPressed();
        assertNull(shadowOf(withAd).getNextStartedActivity());
        // Dismissing the ad completes the relock the presses began.
        showing[0].onAdDismissedFullScreenContent();
        assertEquals(AuthByFingerPrint.class.getName(), shadowOf(withAd).getNextStartedActivity().getComponent().getClassName());

        MainActivity adFails = open(); // an ad that cannot be shown relocks as a dismissed one does
        // The error argument is null, so this case also shows the handler needs no details from
        // the error.
        new InterstitialCallback(new InterstitialLoadCallback(adFails)).onAdFailedToShowFullScreenContent(null);
        assertEquals(AuthByFingerPrint.class.getName(), shadowOf(adFails).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsShareRateMailAndShowMoreApps() {
        MainActivity main = open();
        ViewGroup toolbar = main.findViewById(R.id.custom_toolbar);
        // The drawer toggle is an ImageButton child of the toolbar; clicking every such child
        // opens the drawer without knowing its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides open over time, so one second of looper time lets the animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity.drawerLayout.computeScroll(); // the frame that ends the slide
        assertTrue(MainActivity.drawerLayout.isDrawerVisible(GravityCompat.START));
        RecyclerView drawer = main.findViewById(R.id.left_drawer);
        // Five items are laid out: share, rate, mail, more apps, and a last one that starts no
        // activity.
        assertEquals(5, drawer.getChildCount());

        Intent share = click(main, drawer.getChildAt(0));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries this package's id, so it points at this app's store page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + main.getPackageName()));
        assertEquals("market://details?id=" + main.getPackageName(), click(main, drawer.getChildAt(1)).getDataString());
        // The mail intent is wrapped inside another intent, so it is read from the EXTRA_INTENT
        // extra.
        Intent mail = click(main, drawer.getChildAt(2)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(click(main, drawer.getChildAt(3)).getDataString().startsWith("https://play.google.com/store/apps/developer"));
        assertNull(click(main, drawer.getChildAt(4)));
    }

    @Test
    public void firstStartRestoresTheBackupAfterTheDisclosure() throws Exception {
        File backup = plantBackup();
        // AsyncTask work now runs on the calling thread, so the restore copy has finished by the
        // time the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = open();

        // The first dialog is the disclosure; accepting it brings up the restore prompt.
        click(main, dialogView(R.id.text_ok));
        assertEquals(main.getString(R.string.restore_backup_title), ((TextView) dialogView(R.id.text_title)).getText().toString());
        click(main, dialogView(R.id.text_ok));
        // Byte-for-byte equality with the planted file, marker table included, shows the backup
        // was copied into the app's database path.
        assertArrayEquals(Files.readAllBytes(backup.toPath()), Files.readAllBytes(main.getDatabasePath("safefolderyellow.db").toPath()));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("pref_is_restored", false));

        // After the restore the FAQ dialog follows, and closing it stores pref_show_info.
        assertEquals(main.getString(R.string.faq), ((TextView) dialogView(R.id.text_title)).getText().toString());
        click(main, dialogView(R.id.text_close));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("pref_show_info", false));
        // The dialog count before and after a second open shows that a later start shows none of
        // these dialogs again.
        int dialogs = ShadowDialog.getShownDialogs().size();
        open();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void turningThePhoneBeforeTheRestoreStillRestoresTheOldBackup() throws Exception {
        File backup = plantBackup();
        // Read before the screen opens, so the comparison below is against the backup as planted.
        byte[] old = Files.readAllBytes(backup.toPath());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = open();
        // recreate() destroys and rebuilds the screen as a rotation would, while the restore
        // prompt is still waiting.
        main.recreate();
        idle();
        Intent service;
        // Started services are popped in order until the one for SafeFolderBackupService turns up.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!SafeFolderBackupService.class.getName().equals(service.getComponent().getClassName()));
        // The backup service runs to completion before the restore is accepted; the restored
        // database must still match the bytes read earlier.
        Robolectric.buildService(SafeFolderBackupService.class, service).create().get().onHandleIntent(service);

        click(main, dialogView(R.id.text_ok));
        assertArrayEquals(old, Files.readAllBytes(main.getDatabasePath("safefolderyellow.db").toPath()));
    }

    @Test
    public void everyFifthStartAsksForARating() {
        // The start counter lives in the preference file named preference, not in the default
        // shared preferences.
        SharedPreferences counter = RuntimeEnvironment.getApplication().getSharedPreferences("preference", 0);
        // Starting from 4, the first open shows no rating prompt and the second does.
        counter.edit().putInt("counter_app", 4).commit();
        open();
        assertNull(dialogView(R.id.alert_btn_ok));
        MainActivity main = open();
        assertEquals("market://details?id=" + main.getPackageName(), click(main, dialogView(R.id.alert_btn_ok)).getDataString());
        // Following the rating prompt resets the counter to 0, so counting begins again.
        assertEquals(0, counter.getInt("counter_app", -1));
    }

    /** A rewarded video that plays through (earning the reward) or is closed early. */
    private static class FakeRewardedAd extends RewardedAd {
        private final boolean watched;
        /**
         * Holds the callback the screen registers, which show replays.
         */
        private FullScreenContentCallback callback;

        FakeRewardedAd(boolean watched) {
            this.watched = watched;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /**
         * Shown first, then the reward only when watched, then dismissed, so the screen always
         * learns of the reward before it handles the dismissal.
         */
        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            callback.onAdShowedFullScreenContent();
            if (watched) {
                listener.onUserEarnedReward(null);
            }
            callback.onAdDismissedFullScreenContent();
        }
    }
}

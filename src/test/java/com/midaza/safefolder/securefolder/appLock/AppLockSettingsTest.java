/*
 * Opens AppLockSettingActivity through the fixtures and follows the screens it starts with
 * device.next: the theme grid, and the fake-cover pager with its demo screen. Choices are read
 * back from the default preferences: the switch booleans, the chosen theme as Gson JSON under
 * pref_theme, and the cover number under pref_is_fake_cover_selected. T0 and BLUE are theme JSON
 * strings written to pref_themes. T0 is marked local, and BLUE is tied to the com.theme.blue
 * package, which must be installed before it can be chosen.
 */
package com.midaza.safefolder.securefolder.appLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.Theme;

import app.ads.lock.AppLockConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app-lock settings screen and the theme and fake-cover screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppLockSettingsTest {

    private static final String T0 = "{\"name\":\"t0\",\"pic\":\"t0_bg\",\"packageName\":\"com.midaza.safefolder.securefolder\",\"local\":true}";
    private static final String BLUE = "{\"name\":\"blue\",\"pic\":\"\",\"packageName\":\"com.theme.blue\",\"local\":false}";

    private final AppLockFixtures device = new AppLockFixtures();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(device.app);

    @After
    public void close() {
        device.closeAll();
    }

    @Test
    public void switchesSaveVibrationAndNewInstallNoticeAndBackLeaves() {
        AppLockSettingActivity settings = settings();
        // Vibration is tapped once, the new-install notice twice.
        AppLockFixtures.tap(settings.findViewById(R.id.vibrationSwitch));
        AppLockFixtures.tap(settings.findViewById(R.id.notifyNewInstallSwitch));
        AppLockFixtures.tap(settings.findViewById(R.id.notifyNewInstallSwitch));

        assertTrue(prefs.getBoolean(device.app.getString(R.string.pref_key_vibrate), false));
        // Reading false with a default of true shows the notice value was written, not left
        // absent.
        assertFalse(prefs.getBoolean(device.app.getString(R.string.pref_key_notify_new_install), true));
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void actionBarShowsTheTitleAndHelpAndUpLeaves() {
        AppLockSettingActivity settings = settings();
        // The action bar must carry the Settings title and the home-as-up flag.
        assertEquals("Settings", settings.getSupportActionBar().getTitle());
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ((Toolbar) settings.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().performIdentifierAction(R.id.action_info, 0);
        // The info menu action is expected to open a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The home menu item, the up arrow, finishes the screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void chosenLocalThemeIsSavedAndTickedAndDrawsTheLock() {
        RecyclerView grid = themes(); // the bundled list, t0 and t1
        // Both bundled themes are attached children; the tap saves the second one, t1.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).findViewById(R.id.image_theme).performClick();
        AppLockFixtures.idle();

        assertEquals("t1", chosen().getName());
        // Only the chosen theme shows its tick.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.image_selected).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.image_selected).getVisibility());
        // AppLockConfig reads the same saved theme.
        assertEquals("t1", new AppLockConfig(device.app).theme.getName());
        ApplicationLockActivity lock = device.open(ApplicationLockActivity.class, new Intent(device.app, ApplicationLockActivity.class)
                .putExtra("ACTION", "ACTION_CREATE").addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        // A lock screen opened afterwards must draw its background from t1's mipmap.
        assertEquals(R.mipmap.t1_bg, shadowOf(lock.backgroundView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void serverThemeAppliesOnlyOnceItsPackageIsInstalled() {
        // The saved list takes the place of the bundled one, so the second cell is now BLUE.
        prefs.edit().putString(device.app.getString(R.string.pref_themes), "[" + T0 + "," + BLUE + "]").commit();
        RecyclerView grid = themes();
        grid.getChildAt(1).findViewById(R.id.image_theme).performClick();
        // Until com.theme.blue is installed, the tap leaves t0 as the choice.
        assertEquals("t0", chosen().getName());

        device.install("com.theme.blue", "Blue", false);
        grid.getChildAt(1).findViewById(R.id.image_theme).performClick();
        assertEquals("blue", chosen().getName());
        // Once the package is installed, the choice is also recorded in pref_themes_server.
        assertTrue(prefs.getString(device.app.getString(R.string.pref_themes_server), "").contains("com.theme.blue"));
    }

    @Test
    public void forceCloseCoverIsChosenByALongPressOnOk() {
        AppLockSettingActivity settings = settings();
        // The fake-cover row opens the pager, which is moved to its first page, Force Close.
        settings.findViewById(R.id.fakeCover).performClick();
        Activity pager = device.next(settings);
        ((ViewPager) pager.findViewById(R.id.view_pager)).setCurrentItem(0);
        AppLockFixtures.idle();
        // Tapping that page's switch is expected to start a demo screen.
        AppLockFixtures.tap(page(pager, "Force Close"));

        Activity demo = device.next(pager);
        assertEquals(View.VISIBLE, demo.findViewById(R.id.layout_dialog).getVisibility());
        // A long press on OK finishes the demo and saves cover 1.
        demo.findViewById(R.id.btn_force_close).performLongClick();
        assertTrue(demo.isFinishing());
        assertEquals(1, prefs.getInt(device.app.getString(R.string.pref_is_fake_cover_selected), 3));
        // Even a cancelled result must leave the pager showing Force Close ticked.
        shadowOf(pager).receiveResult(demo.getIntent(), Activity.RESULT_CANCELED, null);
        AppLockFixtures.idle();
        assertTrue(((SwitchCompat) page(pager, "Force Close")).isChecked());
    }

    @Test
    public void fingerprintCoverIsChosenOnTheScannerAndNoneFromItsOwnSwitch() {
        // Cover 2 is saved before the pager opens, so it must start on page 1 with Finger Print
        // ticked.
        prefs.edit().putInt(device.app.getString(R.string.pref_is_fake_cover_selected), 2).commit();
        Activity pager = device.open(FakeLockCoverPagerActivity.class, new Intent());
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(((SwitchCompat) page(pager, "Finger Print")).isChecked());

        // None is saved as 3 straight away and starts no demo screen.
        AppLockFixtures.tap(page(pager, "None"));
        assertEquals(3, prefs.getInt(device.app.getString(R.string.pref_is_fake_cover_selected), 0));
        assertTrue(((SwitchCompat) page(pager, "None")).isChecked());
        assertFalse(((SwitchCompat) page(pager, "Finger Print")).isChecked());
        assertNull(shadowOf(pager).getNextStartedActivity());

        // Finger Print instead starts a demo screen, and the choice is saved only by the long
        // press on its scanner image.
        AppLockFixtures.tap(page(pager, "Finger Print"));
        Activity demo = device.next(pager);
        assertEquals(View.VISIBLE, demo.findViewById(R.id.layout_finger).getVisibility());
        demo.findViewById(R.id.img_finger).performLongClick();
        assertEquals(2, prefs.getInt(device.app.getString(R.string.pref_is_fake_cover_selected), 0));
    }

    private AppLockSettingActivity settings() {
        return device.open(AppLockSettingActivity.class,
                new Intent(device.app, AppLockSettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
    }

    private RecyclerView themes() {
        AppLockSettingActivity settings = settings();
        settings.findViewById(R.id.txt_change_theme).performClick();
        return device.next(settings).findViewById(R.id.theme_recycler_view);
    }

    private Theme chosen() {
        // Gson returns null for a null string, so reading this before any theme is chosen fails at
        // getName.
        return new Gson().fromJson(prefs.getString(device.app.getString(R.string.pref_theme), null), Theme.class);
    }

    /** The switch of the cover page with this name. */
    private static View page(Activity pager, String name) {
        ViewPager pages = pager.findViewById(R.id.view_pager);
        // Only the pages the ViewPager has attached are searched, so a page farther from the
        // current one is reported as not shown.
        for (int i = 0; i < pages.getChildCount(); i++) {
            TextView title = pages.getChildAt(i).findViewById(R.id.text_rank);
            if (title.getText().toString().equals(name)) {
                return pages.getChildAt(i).findViewById(R.id.switch_on_off);
            }
        }
        throw new AssertionError(name + " is not shown");
    }
}

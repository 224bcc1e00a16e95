/*
 * Checks what the application writes to the default shared preferences about lock-screen themes.
 * On a first start, the first bundled theme is stored as the chosen one and the whole bundled list
 * is stored with no entry selected. On a later start, a choice that is already saved is kept. The
 * bundled list is parsed from the helper's loadThemeJson with Gson, the same way the saved list is
 * read back, so the two compare entry by entry.
 */
package com.midaza.safefolder.securefolder.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.Theme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ads.FacebookAdHelper;

/**
 * The manifest's application seeds the lock-screen themes into the preferences when it is
 * created; Robolectric creates it, with empty preferences, before each test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppThemeSeedTest {

    private App app;
    private SharedPreferences prefs;
    private List<Theme> bundled;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        bundled = themes(FacebookAdHelper.loadThemeJson(app));
    }

    @Test
    public void firstStartSavesTheFirstBundledThemeAsChosenAndTheWholeList() {
        // Guards against an empty bundled list; without it, get(0) below would throw and hide the
        // real cause.
        assertFalse("the bundled list holds themes", bundled.isEmpty());

        Theme chosen = new Gson().fromJson(prefs.getString(app.getString(R.string.pref_theme), null), Theme.class);
        assertEquals(bundled.get(0), chosen);
        assertTrue(chosen.isSelected());

        List<Theme> saved = themes(prefs.getString(app.getString(R.string.pref_themes), null));
        assertEquals(bundled, saved);
        // Only the separately stored choice carries selected, so every entry of the saved list
        // must be unselected.
        for (Theme theme : saved) {
            assertFalse(theme.getName() + " is not marked chosen in the list", theme.isSelected());
        }
    }

    @Test
    public void laterStartLeavesASavedChoiceAlone() {
        // A hand-written saved choice with selected set to true; the test checks that it survives
        // unchanged, character for character.
        String choice = "{\"name\":\"t1\",\"pic\":\"t1_thumb\",\"packageName\":\"com.midaza.safefolder.securefolder\","
                + "\"themeColor\":\"#009688\",\"local\":true,\"selected\":true}";
        // The list written by the first start is captured before onCreate runs again, so the
        // second assertion shows that a later start does not rewrite it.
        String list = prefs.getString(app.getString(R.string.pref_themes), null);
        // commit writes synchronously, so the value is in place before onCreate reads the
        // preferences.
        prefs.edit().putString(app.getString(R.string.pref_theme), choice).commit();

        // Calling onCreate again on the same application reproduces a later start with the
        // preferences already filled.
        app.onCreate();

        assertEquals(choice, prefs.getString(app.getString(R.string.pref_theme), null));
        assertEquals(list, prefs.getString(app.getString(R.string.pref_themes), null));
    }

    private static List<Theme> themes(String json) {
        // The anonymous TypeToken subclass keeps the List<Theme> element type, so Gson builds
        // Theme objects rather than maps; a null json string gives a null list.
        return new Gson().fromJson(json, new TypeToken<List<Theme>>() {
        }.getType());
    }
}

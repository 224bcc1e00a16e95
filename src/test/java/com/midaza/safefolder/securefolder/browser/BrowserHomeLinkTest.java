/*
 * Drives the in-app browser screen under Robolectric and checks how its home link, view modes and
 * typed addresses reach the WebView. Each test builds the screen through open(), which runs the
 * full start-up and drains the main looper, and reads the WebView's last loaded URL from its
 * shadow through loaded(). The home-link test also builds the link-picking screen from the intent
 * the browser started for a result, and hands that screen's result back by hand. A preference
 * saved by one screen is read back by screens opened later in the same test.
 */
package com.midaza.safefolder.securefolder.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.midaza.safefolder.securefolder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowserHomeLinkTest {

    /** The browser as the main screen's card opens it. */
    private static ActivityController<BrowserActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        ActivityController<BrowserActivity> browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        // setup() can leave posted work queued on the main looper, and idling runs it so the first
        // page load is recorded before a test reads it.
        idle();
        return browser;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String loaded(Activity browser) {
        return shadowOf((WebView) browser.findViewById(R.id.WebView)).getLastLoadedUrl();
    }

    private static SetDefaultLinkActivity openLinkScreen(Activity browser) {
        // Reuses the intent the browser passed to startActivityForResult, so the link screen
        // starts with exactly what the browser sent; if nothing was started for a result this
        // returns null and the .intent access throws.
        Intent intent = shadowOf(browser).getNextStartedActivityForResult().intent;
        SetDefaultLinkActivity screen = Robolectric.buildActivity(SetDefaultLinkActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    @Test
    public void theChosenHomeLinkIsSavedAndOpensFromThenOn() {
        ActivityController<BrowserActivity> controller = open();
        BrowserActivity browser = controller.get();
        // Before any choice is made, the home link is the google.co.in address, and the address
        // bar shows the same text.
        assertEquals("http://www.google.co.in", loaded(browser));
        assertEquals("http://www.google.co.in", ((EditText) browser.findViewById(R.id.edit_text_url)).getText().toString());

        browser.findViewById(R.id.setting_btn).performClick();
        browser.findViewById(R.id.setDefaultHomePage).performClick();
        SetDefaultLinkActivity links = openLinkScreen(browser);
        ((Spinner) links.findViewById(R.id.spinner_link_list)).setSelection(2);
        links.findViewById(R.id.btn_submit).performClick();
        assertEquals("https://www.youtube.com",
                PreferenceManager.getDefaultSharedPreferences(browser).getString("pref_default_link", null));
        assertEquals(Activity.RESULT_OK, shadowOf(links).getResultCode());

        // Stopping first, then delivering the result, then restarting follows Android's own order:
        // a result reaches its caller before the caller resumes, so the load on resume already
        // sees the new link.
        controller.pause().stop();
        shadowOf(browser).receiveResult(links.getIntent(), Activity.RESULT_OK, shadowOf(links).getResultIntent());
        controller.restart().start().resume();
        idle();
        assertEquals("https://www.youtube.com", loaded(browser));
        // A second, newly built browser also opens the new link, which shows the link comes from
        // the saved preference and not from the first screen's fields.
        assertEquals("https://www.youtube.com", loaded(open().get()));

        browser.findViewById(R.id.setDefaultHomePage).performClick();
        // Reopening the picker preselects the saved entry at position 2.
        assertEquals(2, ((Spinner) openLinkScreen(browser).findViewById(R.id.spinner_link_list)).getSelectedItemPosition());
    }

    @Test
    public void desktopAndMobileViewsSwitchTheAgentAndGoBackToTheHomeLink() {
        BrowserActivity browser = open().get();
        EditText address = browser.findViewById(R.id.edit_text_url);
        WebView web = browser.findViewById(R.id.WebView);
        // Pairs each view button's id with text that the user agent must then contain.
        Object[][] views = {{R.id.goDesktopView, "X11; Linux"}, {R.id.goMobileView, "Mobile Safari"}};
        for (Object[] view : views) {
            // Loading another page first makes the jump back to the home link visible; without it
            // the last loaded URL would already be the home link.
            address.setText("example.com");
            address.onEditorAction(EditorInfo.IME_ACTION_GO);
            browser.findViewById((Integer) view[0]).performClick();
            assertTrue(web.getSettings().getUserAgentString().contains((String) view[1]));
            assertEquals("http://www.google.co.in", loaded(browser));
        }
    }

    @Test
    public void aResumeKeepsThePageTheUserOpened() {
        ActivityController<BrowserActivity> controller = open();
        EditText address = controller.get().findViewById(R.id.edit_text_url);
        address.setText("example.com");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        // A pause and resume must not swap the typed page for the home link.
        controller.pause().resume();
        idle();
        assertEquals("http://www.example.com", loaded(controller.get()));
    }

    @Test
    public void typedAddressesGetAWebSchemeAndOfflineOnlyAWarning() {
        BrowserActivity browser = open().get();
        EditText address = browser.findViewById(R.id.edit_text_url);
        String[][] typed = {{"example.com", "http://www.example.com"}, {"www.example.com", "http://www.example.com"},
                {"https://example.com/a", "https://example.com/a"}};
        for (String[] url : typed) {
            address.setText(url[0]);
            address.onEditorAction(EditorInfo.IME_ACTION_GO);
            assertEquals(url[1], loaded(browser));
        }

        // With no active network the screen treats itself as offline.
        shadowOf(browser.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        address.setText("example.org");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        // Offline, the typed address is not loaded, so the last URL is still the one from the loop
        // above.
        assertEquals("https://example.com/a", loaded(browser));
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.text_title);
        assertEquals(browser.getString(R.string.internet_Warning_msg), title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.text_close).performClick();
        // Closing the warning loads the bundled offline page from the app's assets.
        assertEquals("file:///android_asset/internet.html", loaded(browser));
    }
}

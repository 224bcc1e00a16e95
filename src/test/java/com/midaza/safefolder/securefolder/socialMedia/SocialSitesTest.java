/*
 * Opens the social-sites screen under Robolectric, clicks each site card in turn, and checks that
 * the started web screen loads the card's address and shows its title. It then checks the refresh
 * menu item on the last web screen and the back press on the sites screen. Each card click is read
 * back as the shadow's next started intent, which is built into a CommonSocialActivity so that its
 * WebView's last loaded URL and its action bar title can be inspected.
 */
package com.midaza.safefolder.securefolder.socialMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.midaza.safefolder.securefolder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocialSitesTest {

    @Test
    public void eachSiteCardOpensItsSiteAndBackReportsTheReturn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialMediaActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        SocialMediaActivity sites = Robolectric.buildActivity(SocialMediaActivity.class, intent).setup().get();
        // Each row holds three things: the card's view id, the address the web screen must load
        // once any query string is removed, and the string resource of the expected action bar
        // title.
        Object[][] cards = {{R.id.layout_twitter, "https://twitter.com", R.string.title_twitter},
                {R.id.layout_insta, "https://www.instagram.com", R.string.title_instagram},
                {R.id.layout_fb, "https://www.facebook.com", R.string.title_facebook},
                {R.id.layout_youtube, "https://www.youtube.com", R.string.title_youtube},
                {R.id.layout_linkedin, "https://www.linkedin.com", R.string.title_linked_in},
                {R.id.layout_pintrest, "https://www.pinterest.com", R.string.title_pinterest},
                {R.id.layout_tumblr, "https://www.tumblr.com", R.string.title_tumblr},
                {R.id.layout_gmail, "https://www.gmail.com", R.string.title_gmail},
                {R.id.layout_yahoo, "https://mail.yahoo.com/", R.string.title_yahoo},
                {R.id.layouy_hotmail, "https://outlook.live.com/owa/", R.string.title_hotmail},
                {R.id.layout_amzon, "https://www.primevideo.com/", R.string.title_amzone},
                {R.id.layout_jiotv, "https://www.jio.com/en-in/apps/jio-tv", R.string.title_jiotv},
                {R.id.layout_skype, "https://www.skype.com/en/", R.string.title_skype},
                {R.id.layout_netflix, "https://www.netflix.com/in/", R.string.title_netflix},
                {R.id.layout_messaenger, "https://www.messenger.com/login.php", R.string.title_messenger}};
        CommonSocialActivity site = null;
        for (Object[] card : cards) {
            sites.findViewById((Integer) card[0]).performClick();
            Intent started = shadowOf(sites).getNextStartedActivity();
            // Each started intent is built and set up as its own web screen, and site keeps only
            // the last one for the refresh check below.
            site = Robolectric.buildActivity(CommonSocialActivity.class, started).setup().get();
            String url = shadowOf((WebView) site.findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals(card[1], url.replaceAll("\\?.*", ""));
            assertEquals(site.getString((Integer) card[2]), site.getSupportActionBar().getTitle());
        }

        // The test expects refresh to finish the web screen and start a new screen whose intent
        // carries the boolean extra ic_messenger set to true.
        shadowOf(site).clickMenuItem(R.id.action_refresh);
        assertTrue(site.isFinishing());
        assertTrue(shadowOf(site).getNextStartedActivity().getBooleanExtra("ic_messenger", false));

        sites.onBackPressed();
        // Idling the main looper runs the work posted by onBackPressed, so the result code and the
        // "back" result extra are set before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(sites).getResultCode());
        assertEquals("back", shadowOf(sites).getResultIntent().getStringExtra("result"));
    }
}

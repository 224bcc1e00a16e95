/*
 * Robolectric tests of the in-app browser that gathers images from the pages it loads. With no
 * active network, the browser shows a connection dialog, and closing it loads a bundled offline
 * page. Online, a local HTTP server on a system-chosen port serves one image, and the
 * WebViewClient callbacks are driven by hand. The loader screen then moves the images into the
 * photo table under a fixed album and reports the count in a toast.
 */
package com.midaza.safefolder.securefolder.photoVallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.HidePhoto;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultWebImagesTest {

    /**
     * The bytes the local server returns for /cat.png, which end up as the stored vault file.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    @Rule
    public final PhotoVaultFixture vault = new PhotoVaultFixture();
    /**
     * Only the online test creates the server; it stays null otherwise, which close() checks.
     */
    private HttpServer site;

    @After
    public void close() {
        if (site != null) {
            // A stop delay of zero shuts the server at once, so its port and thread do not outlive
            // the test.
            site.stop(0);
        }
    }

    @Test
    public void offlineThePageAsksForAConnectionAndNotNowShowsTheOfflinePage() throws Exception {
        // A null active network makes the app's connectivity check report offline before the
        // activity starts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity browser = PhotoVaultFixture.start(LoadUrlActivity.class, new Intent());

        ShadowDialog.getLatestDialog().findViewById(R.id.text_close).performClick();
        assertEquals("file:///android_asset/internet.html", shadowOf((WebView) browser.findViewById(R.id.WebView)).getLastLoadedUrl());
    }

    @Test
    public void imagesAPageLoadedGoIntoTheVault() throws Exception {
        // Port 0 asks the OS for any free port; the real port is read back from getAddress() to
        // build the URLs.
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/cat.png", exchange -> {
            exchange.sendResponseHeaders(200, PNG.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PNG);
            }
        });
        site.start();
        String host = "http://127.0.0.1:" + site.getAddress().getPort();

        Activity browser = PhotoVaultFixture.start(LoadUrlActivity.class, new Intent());
        WebView page = browser.findViewById(R.id.WebView);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The callbacks a page load would make are called directly: one page start, then one call
        // per resource.
        client.onPageStarted(page, host + "/", null);
        // Four loads: cat.png twice, a script and an image path the server has no handler for.
        for (String resource : new String[]{host + "/cat.png", host + "/app.js", host + "/missing.png", host + "/cat.png"}) {
            client.onLoadResource(page, resource);
        }
        // Three of the four loads count toward the shown total, but only one photo is stored
        // below. The counter is therefore not the number of files that end up saved.
        assertEquals("3", ((TextView) browser.findViewById(R.id.text_view_count_image)).getText().toString());

        browser.findViewById(R.id.button_load_images).performClick();
        Activity loader = PhotoVaultFixture.next(browser);
        loader.findViewById(R.id.button_load).performClick();
        // Idling lets the download and the database write finish before the table is read.
        PhotoVaultFixture.idle();

        List<HidePhoto> rows = vault.db.getHidePhotoDao().queryForAll();
        assertEquals(1, rows.size());
        // Downloaded images are filed under the loader's ALBUM constant.
        assertEquals(LoadImagesFromUrlActivity.ALBUM, rows.get(0).getParentDir());
        assertTrue(new File(rows.get(0).getNewPathUrl()).exists());
        assertEquals("1 images moved to the vault", ShadowToast.getTextOfLatestToast());
        assertTrue(loader.isFinishing());
    }
}

/*
 * Loads an AdMob banner into the notes screen's admobBannerContainer using the banner string
 * resource. ConfigCompleteListener posts it to that container, so it runs later on the UI thread.
 */
package app.notes.listener;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.secureNotes.SecureNotesActivity;

import app.admob.AdmobBannerHelper;

public class BannerLoadRunnable implements Runnable {

    public final SecureNotesActivity activity;

    public BannerLoadRunnable(SecureNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}

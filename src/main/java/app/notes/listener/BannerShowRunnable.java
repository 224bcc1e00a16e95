/*
 * Loads an AdMob banner with the banner string into admobBannerContainer, like BannerLoadRunnable.
 * ConfigCompleteListener posts it when the banner type is neither admob nor fb.
 */
package app.notes.listener;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.secureNotes.SecureNotesActivity;

import app.admob.AdmobBannerHelper;

public class BannerShowRunnable implements Runnable {

    public final SecureNotesActivity activity;

    public BannerShowRunnable(SecureNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}

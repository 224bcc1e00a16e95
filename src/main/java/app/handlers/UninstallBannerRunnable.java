/*
 * Loads the 300x250 AdMob banner unit into the uninstall-protection screen's admobBannerContainer
 * when run. As a Runnable, it can be posted so the load waits for the UI thread's queue.
 */
package app.handlers;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.UninstallProtectionActivity;
import app.admob.AdmobBannerHelper;

public class UninstallBannerRunnable implements Runnable {

    public final UninstallProtectionActivity activity;

    public UninstallBannerRunnable(UninstallProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.admobBannerContainer);
    }
}

/*
 * Identical to UninstallBannerRunnable. Each call to run loads the 300x250 AdMob banner unit into
 * the given activity's admobBannerContainer.
 */
package app.handlers;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.UninstallProtectionActivity;
import app.admob.AdmobBannerHelper;

public class UninstallBannerRunnableAlt implements Runnable {

    public final UninstallProtectionActivity activity;

    public UninstallBannerRunnableAlt(UninstallProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.admobBannerContainer);
    }
}

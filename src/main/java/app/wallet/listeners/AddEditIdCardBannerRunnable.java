package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditIdCardDetailActivity;

/**
 * Loads an AdMob banner into bannerAdmobContainer with the banner unit string. It holds the activity
 * until run.
 */
public class AddEditIdCardBannerRunnable implements Runnable {
    public final AddEditIdCardDetailActivity idCardActivity;

    public AddEditIdCardBannerRunnable(AddEditIdCardDetailActivity idCardActivity) {
        this.idCardActivity = idCardActivity;
    }

    public void run() {
        AdmobBannerHelper.loadBanner(idCardActivity,
                idCardActivity.getResources().getString(R.string.banner),
                idCardActivity.bannerAdmobContainer);
    }
}

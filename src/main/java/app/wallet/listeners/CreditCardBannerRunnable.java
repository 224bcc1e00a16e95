package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditCreditCardDetailActivity;

/**
 * Loads an AdMob banner into bannerAdmobContainer with the banner unit string. It holds the activity
 * until run.
 */
public class CreditCardBannerRunnable implements Runnable {
    public final AddEditCreditCardDetailActivity creditCardActivity;

    public CreditCardBannerRunnable(AddEditCreditCardDetailActivity creditCardActivity) {
        this.creditCardActivity = creditCardActivity;
    }

    public void run() {
        AdmobBannerHelper.loadBanner(creditCardActivity,
                creditCardActivity.getResources().getString(R.string.banner),
                creditCardActivity.bannerAdmobContainer);
    }
}

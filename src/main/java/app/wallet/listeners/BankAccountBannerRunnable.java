package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditBankAccountDetailActivity;

/**
 * Posted for the "admob" banner type. Loads into bannerAdmob using the banner unit id
 * from resources.
 */
public class BankAccountBannerRunnable implements Runnable {

  public final AddEditBankAccountDetailActivity activity;

  public BankAccountBannerRunnable(AddEditBankAccountDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AdmobBannerHelper.loadBanner(
        activity, activity.getResources().getString(R.string.banner),
        activity.bannerAdmob
    );
  }
}

package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditBankAccountDetailActivity;

/**
 * Posted for any banner type other than "admob" or "fb". Loads the same AdMob banner into
 * bannerAdmob.
 */
public class BankAccountFallbackBannerRunnable implements Runnable {

  public final AddEditBankAccountDetailActivity activity;

  public BankAccountFallbackBannerRunnable(AddEditBankAccountDetailActivity activity) {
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

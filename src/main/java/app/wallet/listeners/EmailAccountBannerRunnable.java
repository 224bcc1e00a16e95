package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditEmailAccountDetailActivity;

/**
 * Loads the AdMob banner into the email account screen's admobBanner, reading the unit id from
 * resources when run.
 */
public class EmailAccountBannerRunnable implements Runnable {

  public final AddEditEmailAccountDetailActivity activity;

  public EmailAccountBannerRunnable(AddEditEmailAccountDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AdmobBannerHelper.loadBanner(
        activity, activity.getResources().getString(R.string.banner), activity.admobBanner
    );
  }
}

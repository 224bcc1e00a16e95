/*
 * Posted by InsuranceAdsListener for any banner type other than "admob" or "fb". It loads the same
 * AdMob banner into admobBanner as InsuranceBannerRunnable does.
 */
package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewInsuranceDetailActivity;

public class InsuranceFallbackBannerRunnable implements Runnable {

  public final ViewInsuranceDetailActivity activity;

  public InsuranceFallbackBannerRunnable(ViewInsuranceDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AdmobBannerHelper.loadBanner(
        activity, activity.getResources().getString(R.string.banner), activity.admobBanner
    );
  }
}

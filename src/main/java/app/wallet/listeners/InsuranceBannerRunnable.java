/*
 * Posted by InsuranceAdsListener for the "admob" banner type. When run, it reads the banner unit
 * id from resources and loads an AdMob banner into admobBanner.
 */
package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewInsuranceDetailActivity;

public class InsuranceBannerRunnable implements Runnable {

  public final ViewInsuranceDetailActivity activity;

  public InsuranceBannerRunnable(ViewInsuranceDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AdmobBannerHelper.loadBanner(
        activity, activity.getResources().getString(R.string.banner), activity.admobBanner
    );
  }
}

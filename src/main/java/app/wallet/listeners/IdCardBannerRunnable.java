/*
 * Loads an AdMob banner into the id card screen's bannerAdmobContainer. It reads the banner unit
 * id from resources at the moment it runs rather than at construction.
 */
package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewIdCardDetailActivity;

public class IdCardBannerRunnable implements Runnable {

  public final ViewIdCardDetailActivity activity;

  public IdCardBannerRunnable(ViewIdCardDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AdmobBannerHelper.loadBanner(
        activity, activity.getResources().getString(R.string.banner),
        activity.bannerAdmobContainer
    );
  }
}

/*
 * Runs when ContactDetailsConfigListener meets the "admob_banner" value. It loads a rectangle
 * AdMob banner using R.string.banner_300X250 into admobBannerContainer, which that branch has just
 * made visible.
 */
package app.ads.contact;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.contact.AddEditContactDetailsActivity;

import app.admob.AdmobBannerHelper;

public class ContactDetailsMrecRunnable implements Runnable {
    public final AddEditContactDetailsActivity activity;

    public ContactDetailsMrecRunnable(AddEditContactDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadRectangleBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.admobBannerContainer);
    }
}

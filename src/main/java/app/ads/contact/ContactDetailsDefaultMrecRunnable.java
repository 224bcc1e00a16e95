/*
 * Runs when ContactDetailsConfigListener meets an unrecognized "square_ads" value. It loads a
 * rectangle AdMob banner using R.string.banner_300X250 into admobBannerContainer, the same call
 * ContactDetailsMrecRunnable makes.
 */
package app.ads.contact;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.contact.AddEditContactDetailsActivity;

import app.admob.AdmobBannerHelper;

public class ContactDetailsDefaultMrecRunnable implements Runnable {
    public final AddEditContactDetailsActivity activity;

    public ContactDetailsDefaultMrecRunnable(AddEditContactDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadRectangleBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.admobBannerContainer);
    }
}

/*
 * Runs when ContactListConfigListener meets a banner value other than "admob" or "fb". It loads an
 * AdMob banner from R.string.banner into the contact list's bannerContainer.
 */
package app.ads.contact;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.contact.ContactListActivity;

import app.admob.AdmobBannerHelper;

public class ContactListBannerRunnable implements Runnable {
    public final ContactListActivity activity;

    public ContactListBannerRunnable(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerContainer);

    }
}

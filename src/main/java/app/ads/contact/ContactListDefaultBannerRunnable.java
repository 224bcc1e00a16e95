/*
 * Runs when ContactListConfigListener meets the "admob" banner value. When it runs on the UI
 * thread, it loads an AdMob banner from R.string.banner into the activity's bannerContainer.
 */
package app.ads.contact;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.contact.ContactListActivity;

import app.admob.AdmobBannerHelper;

public class ContactListDefaultBannerRunnable implements Runnable {
    public final ContactListActivity activity;

    public ContactListDefaultBannerRunnable(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerContainer);

    }
}

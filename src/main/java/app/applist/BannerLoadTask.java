/*
 * AdConfigListener posts this to the ad row's banner frame for "admob_banner". When run, it loads
 * a rectangle banner into that frame through AdmobBannerHelper, using the ad unit string
 * banner_300X250. The adapter's context must be an Activity.
 */
package app.applist;

import android.app.Activity;

import com.midaza.safefolder.securefolder.R;

import app.admob.AdmobBannerHelper;

public class BannerLoadTask implements Runnable {
    public final AppListAdapter adapter;
    public final AppListAdapter.AdViewHolder holder;
    public BannerLoadTask(AppListAdapter adapter, AppListAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void run() {
        AdmobBannerHelper.loadRectangleBanner((Activity) adapter.context, adapter.context.getResources().getString(R.string.banner_300X250), holder.admobBannerFrame);
    }
}

/*
 * AdConfigListener posts this when the string for "square_ads" matches none of the four known
 * values. When run, it loads the same rectangle banner into the same frame as BannerLoadTask,
 * using banner_300X250 through AdmobBannerHelper.
 */
package app.applist;

import android.app.Activity;

import com.midaza.safefolder.securefolder.R;

import app.admob.AdmobBannerHelper;

public class FallbackBannerTask implements Runnable {
    public final AppListAdapter adapter;
    public final AppListAdapter.AdViewHolder holder;

    public FallbackBannerTask(AppListAdapter adapter, AppListAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadRectangleBanner(
                (Activity) adapter.context,
                adapter.context.getResources().getString(R.string.banner_300X250),
                holder.admobBannerFrame
        );
    }
}

/*
 * Decides, once a task completes, which of four ad containers in the app list's ad row is shown,
 * and starts loading the matching ad into it. AppListAdapter registers one instance on each bind
 * of its ad row, passing itself for the context and adManager, along with that row's AdViewHolder.
 * The task's outcome only feeds a log line. The choice comes from the string adManager.b returns
 * for "square_ads", and any value other than the four known ones shows the rectangle banner frame,
 * just as "admob_banner" does.
 */
package app.applist;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;

import app.admob.AdmobBannerHelper;
import app.ads.FacebookAdHelper;

public class AdConfigListener implements OnCompleteListener<Boolean> {
    public final AppListAdapter adapter;
    public final AppListAdapter.AdViewHolder holder;

    public AdConfigListener(AppListAdapter adapter, AppListAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed task does not stop anything here: the branch below still runs with whatever
        // adManager.b gives.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            Log.d("TAG", "Config params updated: " + updated);
        }
        String adString = adapter.adManager.b("square_ads");
        if (adString.equals("admob_banner")) {
            // Each branch sets all four containers, showing one and hiding three, so a recycled
            // holder does not keep a container that an earlier bind made visible.
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeFrame.setVisibility(View.GONE);
            holder.admobBannerFrame.setVisibility(View.VISIBLE);
            holder.fbBannerFrame.setVisibility(View.GONE);
            // The load is posted to the frame's message queue, so it runs later on the UI thread,
            // once the frame is attached, and not inside this callback.
            holder.admobBannerFrame.post(new BannerLoadTask(adapter, holder));
        } else if (adString.equals("admob_native")) {
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeFrame.setVisibility(View.VISIBLE);
            holder.admobBannerFrame.setVisibility(View.GONE);
            holder.fbBannerFrame.setVisibility(View.GONE);
            AdmobBannerHelper.loadNativeAd((Activity) adapter.context, adapter.context.getResources().getString(R.string.native_ad), holder.admobNativeFrame);
        } else if (adString.equals("fb_banner")) {
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeFrame.setVisibility(View.GONE);
            holder.admobBannerFrame.setVisibility(View.GONE);
            holder.fbBannerFrame.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(adapter.context, holder.fbBannerFrame);
        } else if (adString.equals("fb_native")) {
            holder.fbNativeCard.setVisibility(View.VISIBLE);
            holder.admobNativeFrame.setVisibility(View.GONE);
            holder.admobBannerFrame.setVisibility(View.GONE);
            holder.fbBannerFrame.setVisibility(View.GONE);
            FacebookAdHelper.loadNativeAd(adapter.context, holder.fbNativeAd);
        } else {
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeFrame.setVisibility(View.GONE);
            holder.admobBannerFrame.setVisibility(View.VISIBLE);
            holder.fbBannerFrame.setVisibility(View.GONE);
            holder.admobBannerFrame.post(new FallbackBannerTask(adapter, holder));
        }
    }
}

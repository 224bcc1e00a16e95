/*
 * Once a task with a Boolean result completes, sets up the native ad cards on the index screen
 * from the value returned for the key native_splash. For fb it shows the five fb card layouts,
 * hides the admob ones and loads a native ad into each of five containers. For admob, and for any
 * other value, it does the reverse and fills the five common frames through one nested chain of
 * AdmobBannerHelper calls.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.IndexActivity;
import com.midaza.safefolder.securefolder.R;

import app.admob.AdmobBannerHelper;
import app.ads.FacebookAdHelper;

public class IndexConfigListener implements OnCompleteListener<Boolean> {
    /**
     * The activity whose card layouts, frames and containers are switched and filled here.
     */
    public final IndexActivity indexActivity;

    public IndexConfigListener(IndexActivity indexActivity) {
        this.indexActivity = indexActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Success only decides whether the update flag is logged; getResult is read only here
        // because it throws on a failed task, and the ad setup below runs either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            app.util.DebugLog.log("Config params updated: ", updated, "TAG");
        }
        String native_splash = indexActivity.appInstance.b("native_splash");
        // The chosen value is logged before branching, so the log shows which of the three paths
        // ran.
        Log.d("HOME SQUARE NATIVE==", "displayWelcomeMessage: " + native_splash);
        // Only the exact lowercase strings admob and fb match, because equals is case-sensitive; a
        // value such as Admob falls to the last branch, which behaves like admob.
        if (native_splash.equals("admob")) {
            // All five fb cards are hidden before the admob ones are shown, so after this branch
            // the two sets are not visible together.
            indexActivity.fbNativeCardLayout.setVisibility(View.GONE);
            indexActivity.fbNativeCardLayout1.setVisibility(View.GONE);
            indexActivity.fbNativeCardLayout2.setVisibility(View.GONE);
            indexActivity.fbNativeCardLayout3.setVisibility(View.GONE);
            indexActivity.fbNativeCardLayout4.setVisibility(View.GONE);
            indexActivity.admobNativeCardLayout.setVisibility(View.VISIBLE);
            indexActivity.admobNativeCardLayout1.setVisibility(View.VISIBLE);
            indexActivity.admobNativeCardLayout2.setVisibility(View.VISIBLE);
            indexActivity.admobNativeCardLayout3.setVisibility(View.VISIBLE);
            indexActivity.admobNativeCardLayout5.setVisibility(View.VISIBLE);
            // Java evaluates the innermost loadNativeAdAndGetString call first, so the frames go in
            // the order commonFrame, 1, 2, 3, and commonFrame4 last to AdmobBannerHelper.loadNativeAd.
            // Each call's result becomes the next call's second argument.
            AdmobBannerHelper.loadNativeAd(indexActivity,
                    AdmobBannerHelper.loadNativeAdAndGetString(indexActivity,
                            AdmobBannerHelper.loadNativeAdAndGetString(indexActivity,
                                    AdmobBannerHelper.loadNativeAdAndGetString(indexActivity,
                                            AdmobBannerHelper.loadNativeAdAndGetString(indexActivity, indexActivity.getResources().getString(R.string.native_Splash), indexActivity.commonFrame, R.string.native_Splash),
                                            indexActivity.commonFrame1, R.string.native_Splash),
                                    indexActivity.commonFrame2, R.string.native_Splash),
                            indexActivity.commonFrame3, R.string.native_Splash),
                    indexActivity.commonFrame4);

        } else if (native_splash.equals("fb")) {
            // The mirror of the admob branch: fb cards visible, admob cards gone.
            indexActivity.fbNativeCardLayout.setVisibility(View.VISIBLE);
            indexActivity.fbNativeCardLayout1.setVisibility(View.VISIBLE);
            indexActivity.fbNativeCardLayout2.setVisibility(View.VISIBLE);
            indexActivity.fbNativeCardLayout3.setVisibility(View.VISIBLE);
            indexActivity.fbNativeCardLayout4.setVisibility(View.VISIBLE);
            indexActivity.admobNativeCardLayout.setVisibility(View.GONE);
            indexActivity.admobNativeCardLayout1.setVisibility(View.GONE);
            indexActivity.admobNativeCardLayout2.setVisibility(View.GONE);
            indexActivity.admobNativeCardLayout3.setVisibility(View.GONE);
            indexActivity.admobNativeCardLayout5.setVisibility(View.GONE);
            // Unlike the admob path, these five loads are independent calls with no value passed
            // between them, one per container from nativeAdContainer through nativeAdContainer4.
            FacebookAdHelper.loadNativeAd(indexActivity, indexActivity.nativeAdContainer);
            FacebookAdHelper.loadNativeAd(indexActivity, indexActivity.nativeAdContainer1);
            FacebookAdHelper.loadNativeAd(indexActivity, indexActivity.nativeAdContainer2);
            FacebookAdHelper.loadNativeAd(indexActivity, indexActivity.nativeAdContainer3);
            FacebookAdHelper.loadNativeAd(indexActivity, indexActivity.nativeAdContainer4);


        } else {
            // Fallback for any other value, including an empty one, with the same layout choice as
            // admob.
            indexActivity.fbNativeCardLayout.setVisibility(View.GONE);
            indexActivity.fbNativeCardLayout1.setVisibility(View.GONE);
            indexActivity.fbNativeCardLayout2.setVisibility(View.GONE);
            indexActivity.fbNativeCardLayout3.setVisibility(View.GONE);
            indexActivity.fbNativeCardLayout4.setVisibility(View.GONE);
            indexActivity.admobNativeCardLayout.setVisibility(View.VISIBLE);
            indexActivity.admobNativeCardLayout1.setVisibility(View.VISIBLE);
            indexActivity.admobNativeCardLayout2.setVisibility(View.VISIBLE);
            indexActivity.admobNativeCardLayout3.setVisibility(View.VISIBLE);
            indexActivity.admobNativeCardLayout5.setVisibility(View.VISIBLE);
            // Same chain as the admob branch, so admob and the fallback fill the same five frames
            // in the same order.
            AdmobBannerHelper.loadNativeAd(indexActivity,
                    AdmobBannerHelper.loadNativeAdAndGetString(indexActivity,
                            AdmobBannerHelper.loadNativeAdAndGetString(indexActivity,
                                    AdmobBannerHelper.loadNativeAdAndGetString(indexActivity,
                                            AdmobBannerHelper.loadNativeAdAndGetString(indexActivity, indexActivity.getResources().getString(R.string.native_Splash), indexActivity.commonFrame, R.string.native_Splash),
                                            indexActivity.commonFrame1, R.string.native_Splash),
                                    indexActivity.commonFrame2, R.string.native_Splash),
                            indexActivity.commonFrame3, R.string.native_Splash),
                    indexActivity.commonFrame4);

        }
    }
}

package app.ads;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.socialMedia.SocialMediaActivity;

/**
 * Shows the rewarded video ad and opens the social media screen once the reward is earned.
 */
public class RewardedVideoClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public RewardedVideoClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // rewardedAd is cleared once an ad shows and after dismissal, so taps before
        // loadRewardedAd completes reach this toast.
        if (activity.rewardedAd == null) {
            Toast.makeText(activity, "Video ads are not available.", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Guards against dismissing the dialog of a finishing activity or a dialog that
                // was never created.
                if (!activity.isFinishing() && activity.alertDialog != null) {
                    activity.alertDialog.dismiss();
                }
                activity.rewardedAd = null;
                // reviewRequested is set only in onUserEarnedReward, so the social media screen
                // opens only after an earned reward. The flag is reset for the next ad.
                if (activity.reviewRequested) {
                    Intent intent = new Intent(activity, SocialMediaActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    activity.startActivityForResult(intent, 202);
                }
                activity.reviewRequested = false;
                activity.loadRewardedAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                super.onAdFailedToShowFullScreenContent(error);
                // A failed show starts a fresh load so a later tap can find an ad.
                activity.loadRewardedAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Cleared on show so the same ad object is never shown twice.
                activity.rewardedAd = null;
            }
        });

        activity.rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.e("TAGREWARD", "The user earned the reward.");
                if (!activity.isFinishing() && activity.alertDialog != null) {
                    activity.alertDialog.dismiss();
                }
                // Navigation waits for onAdDismissedFullScreenContent, which reads this flag.
                activity.reviewRequested = true;
            }
        });
    }
}

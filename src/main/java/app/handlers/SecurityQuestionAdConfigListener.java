/*
 * Runs when the security-question screen's config fetch completes, logging the fetched flag only
 * on success and then storing the interstitial choice through AdConfigHelper whether or not the
 * fetch succeeded.
 */
package app.handlers;

import app.ads.AdConfigHelper;
import app.util.DebugLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.settings.SetupSecurityQuestionActivity;

public class SecurityQuestionAdConfigListener implements OnCompleteListener<Boolean> {
        public final SetupSecurityQuestionActivity activity;

        public SecurityQuestionAdConfigListener(SetupSecurityQuestionActivity setupSecurityQuestionActivity) {
            this.activity = setupSecurityQuestionActivity;
        }

        @Override
        public void onComplete(Task<Boolean> task) {
            // getResult is only read when the task succeeded, so a failed fetch skips the log and
            // goes straight to the interstitial key below.
            if (task.isSuccessful()) {
                DebugLog.log("Config params updated: ", task.getResult().booleanValue(), "TAG");
            }
            // Read even after a failed fetch, so the value b returns for "interstitial" is passed
            // to AdConfigHelper as it stands, without checking it against any known name.
            String intProvider = activity.adViewModel.b("interstitial");
            AdConfigHelper.setInterstitialType(activity, intProvider);
        }
    }

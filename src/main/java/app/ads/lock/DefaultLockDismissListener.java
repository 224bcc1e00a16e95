package app.ads.lock;

import android.util.Log;
import android.view.View;

import com.midaza.safefolder.securefolder.appLock.DefaultAppLockActivity;

/**
 * Reads activity.permissionDialog at click time, so it closes whichever dialog that field holds when
 * clicked.
 */
public class DefaultLockDismissListener implements View.OnClickListener {

    public final DefaultAppLockActivity activity;

    public DefaultLockDismissListener(DefaultAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("DefaultAppLockActivity", "onClick: YYY");
        activity.permissionDialog.dismiss();
    }
}

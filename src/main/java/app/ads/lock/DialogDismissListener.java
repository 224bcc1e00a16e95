/*
 * Click listener that dismisses the Dialog given at construction; the activity argument is not
 * stored, so only that dialog is closed.
 */
package app.ads.lock;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.appLock.AppLockSettingActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(AppLockSettingActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

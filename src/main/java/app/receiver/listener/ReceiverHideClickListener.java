/*
 * Closes the receiver's overlay on click without touching the database. The view is removed only
 * when it exists and is currently shown, so a detached view is never removed.
 */
package app.receiver.listener;

import android.view.View;

import com.midaza.safefolder.securefolder.receiver.PackageAddReceiver;

public class ReceiverHideClickListener implements View.OnClickListener {

    public final PackageAddReceiver receiver;

    public ReceiverHideClickListener(PackageAddReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        if (receiver.dialogView != null && receiver.dialogView.isShown()) {
            receiver.windowManager.removeViewImmediate(receiver.dialogView);
        }
    }
}

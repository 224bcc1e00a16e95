/*
 * Closes the activity's writeAccessDialog if it is open, then shows a short "Error" toast.
 */
package app.music.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.midaza.safefolder.securefolder.music.SelectMusicActivity;

public class ErrorToastClickListener implements View.OnClickListener {

    public final SelectMusicActivity activity;

    public ErrorToastClickListener(SelectMusicActivity selectMusicActivity) {
        this.activity = selectMusicActivity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = this.activity.writeAccessDialog;
        // The null and isShowing checks let this run when the dialog was never created or is
        // already closed.
        if (dialog != null && dialog.isShowing()) {
            this.activity.writeAccessDialog.dismiss();
        }
        Toast.makeText(this.activity, "Error", Toast.LENGTH_SHORT)
             .show();
    }
}

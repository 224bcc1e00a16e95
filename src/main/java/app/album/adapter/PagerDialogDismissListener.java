/*
 * Click listener, built with a PhotosPagerActivity and a Dialog, that dismisses that Dialog.
 */
package app.album.adapter;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.photoVallet.PhotosPagerActivity;

public class PagerDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public PagerDialogDismissListener(PhotosPagerActivity photosPagerActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

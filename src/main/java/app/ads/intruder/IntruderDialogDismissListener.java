/*
 * Click listener that dismisses the Dialog given at construction whenever the view it is attached
 * to is clicked.
 */
package app.ads.intruder;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.intruder.IntruderActivity;

public class IntruderDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public IntruderDialogDismissListener(IntruderActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }
}

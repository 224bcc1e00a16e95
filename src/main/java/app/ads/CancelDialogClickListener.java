package app.ads;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.MainActivity;

/**
 * Click listener to cancel and dismiss an alternate dialog.
 */
public class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public CancelDialogClickListener(MainActivity activity, Dialog dialog) { this.dialog = dialog; }
    /**
     * Dismisses the given dialog unconditionally, so the dialog must be non-null.
     */
    @Override public void onClick(View v) { dialog.dismiss(); }
}

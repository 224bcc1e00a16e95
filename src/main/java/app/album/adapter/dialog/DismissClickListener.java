/*
 * Click handler that dismisses the dialog it was built with; the activity argument is accepted but
 * not stored, so only the dialog is referenced.
 */
package app.album.adapter.dialog;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.photoVallet.moviePlayerHelper.MoviePlayerActivity;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(MoviePlayerActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

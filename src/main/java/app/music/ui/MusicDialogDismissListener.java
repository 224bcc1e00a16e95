/*
 * Click handler that only dismisses the dialog it was given. The MusicActivity argument is
 * accepted but not kept.
 */
package app.music.ui;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.music.MusicActivity;

public class MusicDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public MusicDialogDismissListener(MusicActivity musicActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

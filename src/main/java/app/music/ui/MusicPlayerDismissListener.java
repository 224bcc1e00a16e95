/*
 * Click handler that just dismisses its dialog. The MusicPlayerActivity argument goes unused, so
 * the listener holds no reference to the activity.
 */
package app.music.ui;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.music.MusicPlayerActivity;

public class MusicPlayerDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public MusicPlayerDismissListener(MusicPlayerActivity musicPlayerActivity, Dialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

/*
 * Sends the user to this app's store listing and then closes the rating dialog. It first tries a
 * market: link and, if no app can handle it, opens the web store page instead.
 */
package app.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.midaza.safefolder.securefolder.IndexActivity;

public class RateAppClickListener implements View.OnClickListener {
    public final IndexActivity indexActivity;
    public  final Dialog dialog;

    public RateAppClickListener(IndexActivity indexActivity, Dialog dialog) {
        this.indexActivity = indexActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The package name comes from the running application, so the link points at the installed
        // app's own listing.
        Uri uri = Uri.parse("market://details?id=" + indexActivity.getApplication().getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            indexActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed, open the store page in a browser instead
            indexActivity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse(app.util.DebugLog.newMessage("http://play.google.com/store/apps/details?id=")
                    .append(indexActivity.getApplication().getPackageName()).toString())));
        }
        // Runs after either branch, so the dialog closes whether the store app or the browser
        // opened.
        dialog.dismiss();
    }
}

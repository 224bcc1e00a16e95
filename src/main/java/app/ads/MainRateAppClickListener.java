package app.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;

import com.midaza.safefolder.securefolder.MainActivity;

/**
 * Rate button of the main screen's rate-us dialog: opens the app on Google Play and closes the dialog.
 */
public class MainRateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public MainRateAppClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override public void onClick(View v) {
        // Open the store app first, falling back to the web page
        android.net.Uri uri = android.net.Uri.parse("market://details?id=" + activity.getApplication().getPackageName());
        android.content.Intent goToMarket = new android.content.Intent(android.content.Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack. MULTIPLE_TASK with NEW_DOCUMENT
        // opens it as a separate document task.
        goToMarket.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY | android.content.Intent.FLAG_ACTIVITY_MULTIPLE_TASK | android.content.Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getApplication().getPackageName())));
        }
        // The dialog closes after either launch path.
        dialog.dismiss();
    }
}

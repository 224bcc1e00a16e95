package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditLicenseDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.License;

/**
 * Opens the license detail screen. adapter.context must be an Activity, because it is cast to
 * one to start the screen for a result.
 */
public class LicenseClickListener implements View.OnClickListener {
    public final LicenseAdapter adapter;
    public final License license;

    public LicenseClickListener(LicenseAdapter adapter, License license) {
        this.adapter = adapter;
        this.license = license;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditLicenseDetailActivity.class);
        // Keeps this launch from calling onUserLeaveHint on the list screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The result comes back under request code 502, which reloads the list.
        intent.putExtra("action_get_license_detail", license);
        intent.putExtra("action_getid_license", license.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 502);
    }
}

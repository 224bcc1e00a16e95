package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditPassportDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.Passport;

/**
 * Opens the passport detail screen. adapter.context must be an Activity, because it is cast to
 * one to start the screen for a result.
 */
public class PassportClickListener implements View.OnClickListener {
    public final PassportAdapter adapter;
    public final Passport passport;

    public PassportClickListener(PassportAdapter adapter, Passport passport) {
        this.adapter = adapter;
        this.passport = passport;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditPassportDetailActivity.class);
        // Keeps this launch from calling onUserLeaveHint on the list screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The result comes back under request code 602, which reloads the list.
        intent.putExtra("action_get_passport_detail", passport);
        intent.putExtra("action_getid_passport", passport.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 602);
    }
}

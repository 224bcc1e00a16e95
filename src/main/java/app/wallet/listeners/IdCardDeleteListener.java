/*
 * Removes the screen's ID card once deletion is confirmed, then hands a delete result back to the
 * caller. The alert dialog is dismissed and populateIdCard runs before idCardDao.delete, so the
 * delete sees idCard as that call leaves it.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditIdCardDetailActivity;

import java.sql.SQLException;

public class IdCardDeleteListener implements View.OnClickListener {
    public final AddEditIdCardDetailActivity idCardActivity;

    public IdCardDeleteListener(AddEditIdCardDetailActivity idCardActivity) {
        this.idCardActivity = idCardActivity;

    }

    @Override
    public void onClick(View v) {
        idCardActivity.alertDialog.dismiss();
        idCardActivity.populateIdCard();

        // Delete
        try {
            // A SQLException is printed and the screen stays open; no delete result is reported.
            idCardActivity.idCardDao.delete(idCardActivity.idCard);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }

        // Reached only when delete did not throw. Inputs are cleared and the result is set before
        // finish, so the caller receives it.
        idCardActivity.clearInputs();

        // Pass data back and finish Activity
        Intent resultIntent = new Intent();
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        resultIntent.putExtra("action_delete_id_card", true);
        idCardActivity.setResult(Activity.RESULT_OK, resultIntent);
        idCardActivity.finish();
    }
}

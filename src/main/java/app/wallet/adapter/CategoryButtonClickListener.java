/*
 * Launches the detail screen for one wallet category when the neumorphic card of a category tile
 * is tapped. The choice rests only on the adapter position captured when the row was bound, not on
 * the WalletCategory at that position, so reordering or filtering the category list changes which
 * screen a tile opens. Positions 0 to 14 each start a different detail activity through
 * startActivityForResult with its own request code, and any other position does nothing.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.ViewAtmDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewBankAccountDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewBusinessCardDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewBusinessInfoDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewCreditCardDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewEcommerceDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewEmailAccountDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewGeneralPurposeDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewHealthAndHygieneDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewIdCardDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewInsuranceDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewLicenseDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewPassportDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewSocialNetworkDetailActivity;
import com.midaza.safefolder.securefolder.wallet.ViewWebAccountDetailActivity;

import java.util.Objects;

public class CategoryButtonClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    /**
     * Position as of the last bind; a row moved without being rebound keeps its old value here.
     */
    public final int position;

    public CategoryButtonClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Requires the adapter's context to be an Activity; each branch casts it again when
        // starting the screen.
        Activity activity = (Activity) this.adapter.context;
        Objects.requireNonNull(this.adapter);
        // Example: the tile at position 4 builds an intent for ViewCreditCardDetailActivity and
        // starts it with request code 1013, so the hosting activity receives 1013 in
        // onActivityResult when that screen finishes.
        switch (this.position) {
            // Request codes do not follow position order (position 0 uses 1010, position 1 uses
            // 1003), so the caller's onActivityResult has to match on the code, not on the tile's
            // position.
            case 0:
                Intent intent = new Intent(v.getContext(), ViewBusinessCardDetailActivity.class);
                // Every branch sets this flag; it only suppresses onUserLeaveHint on the current
                // activity and leaves the back stack as it is.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent, 1010);
                return;
            case 1:
                Intent intent2 = new Intent(v.getContext(), ViewBankAccountDetailActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent2, 1003);
                return;
            case 2:
                Intent intent3 = new Intent(v.getContext(), ViewIdCardDetailActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent3, 1004);
                return;
            case 3:
                Intent intent4 = new Intent(v.getContext(), ViewEcommerceDetailActivity.class);
                intent4.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent4, 1011);
                return;
            case 4:
                Intent intent5 = new Intent(v.getContext(), ViewCreditCardDetailActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent5, 1013);
                return;
            case 5:
                Intent intent6 = new Intent(v.getContext(), ViewGeneralPurposeDetailActivity.class);
                intent6.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent6, 1015);
                return;
            case 6:
                Intent intent7 = new Intent(v.getContext(), ViewInsuranceDetailActivity.class);
                intent7.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent7, 1007);
                return;
            case 7:
                Intent intent8 = new Intent(v.getContext(), ViewLicenseDetailActivity.class);
                intent8.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent8, 1005);
                return;
            case 8:
                Intent intent9 = new Intent(v.getContext(), ViewHealthAndHygieneDetailActivity.class);
                intent9.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent9, 1016);
                return;
            case 9:
                Intent intent10 = new Intent(v.getContext(), ViewBusinessInfoDetailActivity.class);
                intent10.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent10, 1014);
                return;
            case 10:
                Intent intent11 = new Intent(v.getContext(), ViewWebAccountDetailActivity.class);
                intent11.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent11, 1012);
                return;
            case 11:
                // Builds its intent from the adapter's context where the other branches use the
                // clicked view's context; the target class and request code work the same way.
                Intent intent12 = new Intent(this.adapter.context, ViewAtmDetailActivity.class);
                intent12.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent12, 1002);
                return;
            case 12:
                Intent intent13 = new Intent(v.getContext(), ViewEmailAccountDetailActivity.class);
                intent13.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent13, 1008);
                return;
            case 13:
                Intent intent14 = new Intent(v.getContext(), ViewPassportDetailActivity.class);
                intent14.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent14, 1006);
                return;
            case 14:
                Intent intent15 = new Intent(v.getContext(), ViewSocialNetworkDetailActivity.class);
                intent15.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ((Activity) this.adapter.context).startActivityForResult(intent15, 1009);
                return;
            // Positions above 14, or negative ones, end here with no launch and no feedback, so a
            // category added to the list needs a matching case in this switch.
            default:
                return;
        }
    }
}

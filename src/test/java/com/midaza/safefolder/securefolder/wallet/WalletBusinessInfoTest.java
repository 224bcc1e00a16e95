/*
 * Tests the business info wallet screens: the shared add, edit and delete run, keyed on the
 * company name field, the refusal of an untouched form, and the banner the add form loads into its
 * banner_admob container.
 */
package com.midaza.safefolder.securefolder.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.midaza.safefolder.securefolder.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletBusinessInfoTest {

    /**
     * INFO carries no email or web address field, so the only refusal tested is the one on the
     * company name.
     */
    private static final Object[] INFO = {R.id.editText_company_name, "Lee Tools",
            R.id.editText_business_status, "Active", R.id.editText_established_date, "2001",
            R.id.editText_media_response, "Good", R.id.editText_product_rating, "4", R.id.editText_rating, "5",
            R.id.editText_rewards, "Gold", R.id.editText_custom5, "Note"};

    @Rule
    public final WalletOneDriver wallet = new WalletOneDriver();

    @Test
    public void addEditAndDeleteBusinessInfo() {
        wallet.addEditDelete(ViewBusinessInfoDetailActivity.class, "There is no Detail in Business Info.",
                R.id.editText_company_name, INFO);
    }

    @Test
    public void businessInfoNeedsItsFields() {
        Activity form = wallet.add(wallet.open(ViewBusinessInfoDetailActivity.class));
        wallet.refused(form, R.id.editText_company_name, R.string.err_msg_companyName);
    }

    @Test
    public void theFormsAdmobBannerLoadsIntoTheContainerItShows() {
        Activity form = wallet.add(wallet.open(ViewBusinessInfoDetailActivity.class));
        // Idling runs work posted to the main looper, so the banner is in its container before the
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup admob = form.findViewById(R.id.banner_admob);
        assertTrue(admob.isShown());
        // Exactly one child is expected, so the banner is added once and not stacked on repeated
        // loads.
        assertEquals(1, admob.getChildCount());
    }
}

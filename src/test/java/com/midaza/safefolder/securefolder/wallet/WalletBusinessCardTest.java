/*
 * Tests the business card wallet screens: the shared add, edit and delete run, with the name field
 * as the row title, and the form's refusals of an untouched form, an email ending in '@' and a web
 * address with a space.
 */
package com.midaza.safefolder.securefolder.wallet;

import static com.midaza.safefolder.securefolder.wallet.WalletOneDriver.type;

import android.app.Activity;

import com.midaza.safefolder.securefolder.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletBusinessCardTest {

    /**
     * The email and url values are ones the form accepts; the test replaces them one at a time to
     * see each refusal.
     */
    private static final Object[] CARD = {R.id.editText_name, "Ann Lee", R.id.editText_company, "Lee Tools",
            R.id.editText_cell, "5550100", R.id.editText_telephone, "5550101", R.id.editText_email, "ann@leetools.com",
            R.id.editText_fax, "5550102", R.id.editText_address, "1 Main St", R.id.editText_url, "leetools.com",
            R.id.editText_custom2, "Sales"};

    @Rule
    public final WalletOneDriver wallet = new WalletOneDriver();

    @Test
    public void addEditAndDeleteABusinessCard() {
        wallet.addEditDelete(ViewBusinessCardDetailActivity.class, "There is no Detail in Business Card.",
                R.id.editText_name, CARD);
    }

    @Test
    public void aBusinessCardNeedsItsFieldsAnEmailAndAWebUrl() {
        Activity form = wallet.add(wallet.open(ViewBusinessCardDetailActivity.class));
        wallet.refused(form, R.id.editText_name, R.string.err_msg_name);
        type(form, CARD);
        type(form, R.id.editText_email, "ann@");
        wallet.refused(form, R.id.editText_email, R.string.err_msg_email);
        // Restoring a valid email first makes the url the only bad field when done is picked
        // again.
        type(form, R.id.editText_email, "ann@leetools.com");
        type(form, R.id.editText_url, "leetools com");
        wallet.refused(form, R.id.editText_url, R.string.err_msg_url);
    }
}

/*
 * Tests the e-commerce wallet screens: the shared add, edit and delete run, with the card name
 * field as the row title, and the form's refusals of an untouched form and of an email whose
 * domain has no dot.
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
public class WalletEcommerceTest {

    /**
     * Field and text pairs in the order type expects; this entry has no web address field.
     */
    private static final Object[] SHOP = {R.id.editText_card_name, "Book shop", R.id.editText_first_name, "Ann",
            R.id.editText_user_name, "ann", R.id.editText_password, "s3cret", R.id.editText_email, "ann@example.com",
            R.id.editText_phone_number, "5550100", R.id.editText_address, "1 Main St", R.id.editText_city, "Leeds",
            R.id.editText_custom4, "Prime"};

    @Rule
    public final WalletOneDriver wallet = new WalletOneDriver();

    @Test
    public void addEditAndDeleteAnEcommerceAccount() {
        wallet.addEditDelete(ViewEcommerceDetailActivity.class, "There is no Detail in ECommerce Card.",
                R.id.editText_card_name, SHOP);
    }

    @Test
    public void anEcommerceAccountNeedsItsFieldsAndAnEmail() {
        Activity form = wallet.add(wallet.open(ViewEcommerceDetailActivity.class));
        wallet.refused(form, R.id.editText_card_name, R.string.err_msg_cardName);
        type(form, SHOP);
        // An address with no dot after the '@' must be refused, even though every other field is
        // valid.
        type(form, R.id.editText_email, "ann@example");
        wallet.refused(form, R.id.editText_email, R.string.err_msg_email);
    }
}

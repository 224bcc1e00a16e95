/*
 * Tests the credit card wallet screens: the shared add, edit and delete run, keyed on the card
 * name field, and the form's refusals of an untouched form and of a one-word web address.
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
public class WalletCreditCardTest {

    /**
     * Twelve field and text pairs. The url value is one the form accepts, and the test later
     * replaces only that field.
     */
    private static final Object[] CARD = {R.id.editText_card_name, "Visa",
            R.id.editText_card_number, "4111111111111111", R.id.editText_expiration_date, "12/29",
            R.id.editText_cvc, "123", R.id.editText_issuing_date, "01/24", R.id.editText_pin, "4321",
            R.id.editText_start_date, "01/24", R.id.editText_phone_number, "5550100", R.id.editText_url, "visa.com",
            R.id.editText_user_name, "ann", R.id.editText_password, "s3cret", R.id.editText_custom1, "Travel"};

    @Rule
    public final WalletOneDriver wallet = new WalletOneDriver();

    @Test
    public void addEditAndDeleteACreditCard() {
        wallet.addEditDelete(ViewCreditCardDetailActivity.class, "There is no Detail in Credit Card.",
                R.id.editText_card_name, CARD);
    }

    @Test
    public void aCreditCardNeedsItsFieldsAndAWebUrl() {
        Activity form = wallet.add(wallet.open(ViewCreditCardDetailActivity.class));
        wallet.refused(form, R.id.editText_card_name, R.string.err_msg_cardName);
        // Filling every field first leaves the url as the only cause of the second refusal.
        type(form, CARD);
        type(form, R.id.editText_url, "visa");
        wallet.refused(form, R.id.editText_url, R.string.err_msg_url);
    }
}

/*
 * Tests the bank account wallet screens: the shared add, edit and delete run, keyed on the bank
 * name field, and the form's refusals of an untouched form, an email without '@' and a web address
 * with a space.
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
public class WalletBankAccountTest {

    /**
     * Field id and text pairs. The email and url values here are ones the form accepts, and each
     * refusal below overwrites just one of them.
     */
    private static final Object[] ACCOUNT = {R.id.editText_bank_name, "First Bank",
            R.id.editText_account_number, "12345678", R.id.editText_account_holder, "Ann Lee",
            R.id.editText_account_type, "Savings", R.id.editText_pin, "4321", R.id.editText_email, "ann@example.com",
            R.id.editText_mother_name, "Rose", R.id.editText_surname, "Lee", R.id.editText_sort_code, "20-00-00",
            R.id.editText_swift_code, "FBNKGB2L", R.id.editText_aba_routing_number, "021000021",
            R.id.editText_pin2, "8765", R.id.editText_url, "firstbank.com", R.id.editText_custom1, "Joint"};

    @Rule
    public final WalletOneDriver wallet = new WalletOneDriver();

    @Test
    public void addEditAndDeleteABankAccount() {
        wallet.addEditDelete(ViewBankAccountDetailActivity.class, "There is no Detail in Bank Account.",
                R.id.editText_bank_name, ACCOUNT);
    }

    @Test
    public void aBankAccountNeedsItsFieldsAnEmailAndAWebUrl() {
        Activity form = wallet.add(wallet.open(ViewBankAccountDetailActivity.class));
        wallet.refused(form, R.id.editText_bank_name, R.string.err_msg_bankName);
        type(form, ACCOUNT);
        // Every other field stays filled from ACCOUNT, so the bad email is the only reason done is
        // refused.
        type(form, R.id.editText_email, "ann.example.com");
        wallet.refused(form, R.id.editText_email, R.string.err_msg_email);
        // The email is set back to a valid one before the url check, so that refusal comes only
        // from the url.
        type(form, R.id.editText_email, "ann@example.com");
        type(form, R.id.editText_url, "first bank");
        wallet.refused(form, R.id.editText_url, R.string.err_msg_url);
    }
}

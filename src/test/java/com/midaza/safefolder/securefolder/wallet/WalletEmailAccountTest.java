/*
 * Tests the email account wallet screens: the shared add, edit and delete run, keyed on the title
 * field, and the refusal of an untouched form.
 */
package com.midaza.safefolder.securefolder.wallet;

import android.app.Activity;

import com.midaza.safefolder.securefolder.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletEmailAccountTest {

    /**
     * Twelve field and text pairs. The shared run only saves them and reads them back from the
     * reopened form; none is checked for format.
     */
    private static final Object[] MAIL = {R.id.editText_title, "Work mail", R.id.editText_type, "IMAP",
            R.id.editText_user_id, "ann", R.id.editText_password, "s3cret", R.id.editText_website, "mail.example.com",
            R.id.editText_server, "imap.example.com", R.id.editText_port, "993", R.id.editText_usesSSL, "yes",
            R.id.editText_authentication_method, "Password", R.id.editText_provider, "Example",
            R.id.editText_note, "Main", R.id.editText_custom1, "Old"};

    @Rule
    public final WalletOneDriver wallet = new WalletOneDriver();

    @Test
    public void addEditAndDeleteAnEmailAccount() {
        wallet.addEditDelete(ViewEmailAccountDetailActivity.class, "There is no Detail in Email Account.",
                R.id.editText_title, MAIL);
    }

    @Test
    public void anEmailAccountNeedsItsFields() {
        Activity form = wallet.add(wallet.open(ViewEmailAccountDetailActivity.class));
        // The only refusal checked here is the one on the title field of the untouched form.
        wallet.refused(form, R.id.editText_title, R.string.err_msg_title);
    }
}

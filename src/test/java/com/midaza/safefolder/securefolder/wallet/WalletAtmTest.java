package com.midaza.safefolder.securefolder.wallet;

import static com.midaza.safefolder.securefolder.wallet.WalletOneDriver.type;

import android.app.Activity;

import com.midaza.safefolder.securefolder.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletAtmTest {

    private static final Object[] CARD = {R.id.editText_cardname, "Travel card", R.id.editText_bankname, "First Bank",
            R.id.editText_pin, "4321", R.id.editText_holdername, "Ann Lee",
            R.id.editText_cardnumber, "4111111111111111", R.id.editText_accountnumber, "12345678",
            R.id.editText_phonenumber, "5550100", R.id.editText_url, "firstbank.com",
            R.id.editText_custom3, "Blue card"};

    @Rule
    public final WalletOneDriver wallet = new WalletOneDriver();

    @Test
    public void addEditAndDeleteAnAtmCard() {
        wallet.addEditDelete(ViewAtmDetailActivity.class, "There is no Detail in ATM.",
                R.id.editText_cardname, CARD);
    }

    @Test
    public void anAtmCardNeedsItsFieldsAndADomainUrl() {
        Activity form = wallet.add(wallet.open(ViewAtmDetailActivity.class));
        wallet.refused(form, R.id.editText_cardname, R.string.err_msg_cardName);
        type(form, CARD);
        type(form, R.id.editText_url, "https://firstbank.com/login");
        wallet.refused(form, R.id.editText_url, R.string.err_msg_url);
    }
}

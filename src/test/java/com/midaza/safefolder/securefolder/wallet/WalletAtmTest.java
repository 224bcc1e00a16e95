/*
 * Tests the ATM card wallet screens through WalletOneDriver. It covers the shared add, edit and
 * delete run, the form's refusals of an untouched form and of a malformed web address, the icon a
 * saved row shows, and a form whose database access fails. The driver rule opens each screen, and
 * it destroys them all after every test.
 */
package com.midaza.safefolder.securefolder.wallet;

import static com.midaza.safefolder.securefolder.wallet.WalletOneDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.Dao;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.walletModels.ATM;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletAtmTest {

    /**
     * Pairs of EditText id and text, in the order type expects. The url value has no scheme, and
     * the form accepts it, since entries typed with it are saved and listed.
     */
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
    public void anAtmCardNeedsItsFieldsAndAWebUrlAndIsListedWithTheAtmIcon() {
        Activity list = wallet.open(ViewAtmDetailActivity.class);
        Activity form = wallet.add(list);
        // Picking done on the untouched form must put the card-name error on that field and keep
        // the form open.
        wallet.refused(form, R.id.editText_cardname, R.string.err_msg_cardName);
        type(form, CARD);
        // A web address containing a space is refused even with every other field filled; the full
        // https address typed after it is accepted.
        type(form, R.id.editText_url, "first bank");
        wallet.refused(form, R.id.editText_url, R.string.err_msg_url);
        type(form, R.id.editText_url, "https://firstbank.com/login");
        wallet.menu(form, list, R.id.done);
        ImageView icon = ((RecyclerView) list.findViewById(R.id.item_detail_recycler)).getChildAt(0).findViewById(R.id.image_item);
        // getCreatedFromResId reports which drawable resource the icon was built from, so the test
        // checks for the ATM icon without comparing bitmaps.
        assertEquals(R.drawable.ic_atmcard, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDatabaseErrorOnEditOrDeleteKeepsTheFormOpenAndTheCardListed() {
        Activity list = wallet.open(ViewAtmDetailActivity.class);
        Activity form = wallet.add(list);
        type(form, CARD);
        wallet.menu(form, list, R.id.done);
        // Tapping the saved row opens its filled form. The form's dao is then replaced by a
        // dynamic proxy that throws SQLException from every Dao method, so any edit or delete hits
        // a database error.
        form = wallet.row(list);
        ((AddEditAtmDetailsActivity) form).atmDao = (Dao<ATM, Integer>) Proxy.newProxyInstance(Dao.class.getClassLoader(),
                new Class<?>[] {Dao.class}, (proxy, method, args) -> { throw new SQLException("disk full"); });
        type(form, R.id.editText_cardname, "Home card");
        // After the failing edit, the form stays open and still shows the typed name, so the input
        // is not lost.
        wallet.menu(form, list, R.id.edit);
        assertFalse(form.isFinishing());
        assertEquals("Home card", ((EditText) form.findViewById(R.id.editText_cardname)).getText().toString());
        wallet.menu(form, list, R.id.delete);
        // OK on the confirm dialog runs the delete, which also fails; the form stays open and the
        // list still shows only the original title.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        assertFalse(form.isFinishing());
        assertEquals(List.of("Travel card"), WalletOneDriver.rows(list));
    }
}

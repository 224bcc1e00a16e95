package com.midaza.safefolder.securefolder.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.safefolder.securefolder.AppDriver;
import com.midaza.safefolder.securefolder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Each wallet type as a person uses it: from its list, add an entry (first with the screen's rule broken), see it
 * listed, open and edit it, then delete it through the confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPartTwoTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void freshDatabase() {
        // The screens are never destroyed here, so a helper of an earlier test's app may still be held.
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void generalPurposeIsAddedEditedDeletedAndNeedsATitle() {
        addEditDelete(ViewGeneralPurposeDetailActivity.class, R.id.editText_title, " ", "Gym card",
                R.id.editText_title, "Gym locker", R.id.editText_custom7, "Code 4412");
    }

    @Test
    public void healthAndHygieneIsAddedEditedDeletedAndNeedsADomainAsUrl() {
        addEditDelete(ViewHealthAndHygieneDetailActivity.class, R.id.editText_url, "http://clinic", "Dental",
                R.id.editText_card_title, "Health", R.id.editText_id_number, "H-77", R.id.editText_blood_group, "0+",
                R.id.editText_plan, "Basic", R.id.editText_telephone, "555 0101", R.id.editText_infection_allergy,
                "Pollen", R.id.editText_health_number, "HN-9", R.id.editText_emergency_number, "112",
                R.id.editText_url, "clinic.example.com", R.id.editText_username, "ann",
                R.id.editText_password, "pw-1", R.id.editText_custom5, "Dr. Lee");
    }

    @Test
    public void idCardIsAddedEditedDeletedAndNeedsAnEmailAddress() {
        addEditDelete(ViewIdCardDetailActivity.class, R.id.editText_email, "ann@", "Staff card",
                R.id.editText_card_name, "Office card", R.id.editText_country_org, "ACME", R.id.editText_email,
                "ann@example.com", R.id.editText_id_number, "ID-5", R.id.editText_first_name, "Ann",
                R.id.editText_last_name, "Lee", R.id.editText_date_of_birth, "1990-01-02",
                R.id.editText_date_of_issue, "2020-03-04", R.id.editText_expiry_date, "2030-03-04",
                R.id.editText_address, "1 Main St", R.id.editText_sex, "F", R.id.editText_eye_color, "brown",
                R.id.editText_hair_color, "black", R.id.editText_height, "170", R.id.editText_weight, "60",
                R.id.editText_custom1, "badge 3");
    }

    @Test
    public void insuranceIsAddedEditedDeletedAndNeedsAnAddress() {
        addEditDelete(ViewInsuranceDetailActivity.class, R.id.editText_address, "", "Car cover",
                R.id.editText_card_name, "Home cover", R.id.editText_company_name, "Safe Co",
                R.id.editText_coverage_type, "Fire", R.id.editText_member_name, "Ann Lee",
                R.id.editText_member_number, "M-12", R.id.editText_gender, "F", R.id.editText_date_of_issue,
                "2021-01-01", R.id.editText_date_of_expiry, "2026-01-01", R.id.editText_address, "1 Main St",
                R.id.editText_custom5, "agent Bob");
    }

    @Test
    public void licenceIsAddedEditedDeletedAndNeedsADomainAsUrl() {
        addEditDelete(ViewLicenseDetailActivity.class, R.id.editText_url, "no site", "Boat licence",
                R.id.editText_license_name, "Driving licence", R.id.editText_license_holder, "Ann Lee",
                R.id.editText_id_number, "DL-8", R.id.editText_city_location, "Springfield",
                R.id.editText_date_issued, "2019-05-06", R.id.editText_expiration_date, "2029-05-06",
                R.id.editText_nic, "N-1", R.id.editText_state, "IL", R.id.editText_class, "B",
                R.id.editText_phone_number, "555 0102", R.id.editText_address, "1 Main St",
                R.id.editText_url, "dmv.example.gov", R.id.editText_custom3, "endorsed");
    }

    @Test
    public void passportIsAddedEditedDeletedAndNeedsAType() {
        addEditDelete(ViewPassportDetailActivity.class, R.id.editText_type, "", "P-2222",
                R.id.editText_passport_card_number, "P-1111", R.id.editText_given_name, "Ann",
                R.id.editText_surname, "Lee", R.id.editText_passport_number, "X123", R.id.editText_date_of_issued,
                "2018-07-08", R.id.editText_date_of_expiry, "2028-07-08", R.id.editText_gender, "F",
                R.id.editText_date_of_birth, "1990-01-02", R.id.editText_place_of_birth, "Paris",
                R.id.editText_authority, "Prefecture", R.id.editText_type, "P", R.id.editText_custom2, "visa");
    }

    @Test
    public void socialNetworkIsAddedEditedDeletedAndNeedsADomainAsWebsite() {
        addEditDelete(ViewSocialNetworkDetailActivity.class, R.id.editText_website, "my page", "Photos",
                R.id.editText_title, "Chat", R.id.editText_user_name, "ann", R.id.editText_password, "pw-2",
                R.id.editText_website, "chat.example.com", R.id.editText_note, "main account",
                R.id.editText_custom3, "2FA on");
    }

    @Test
    public void webAccountIsAddedEditedDeletedAndNeedsADomainAsWebsiteName() {
        addEditDelete(ViewWebAccountDetailActivity.class, R.id.editText_website_name, "Shop", "mail.example.org",
                R.id.editText_website_name, "shop.example.com", R.id.editText_username, "ann",
                R.id.editText_password, "pw-3", R.id.editText_note, "orders", R.id.editText_custom5, "pin 9");
    }

    /**
     * From the type's list: add (first with {@code ruleField} holding {@code broken}, which must be refused), check
     * the list and the stored fields, rename the entry (the first field, the list's title) to {@code renamed} and
     * check again, then delete it, cancelling the confirm dialog once. {@code fields}: pairs of field id and text.
     */
    private void addEditDelete(Class<? extends Activity> listScreen, int ruleField, String broken, String renamed,
            Object... fields) {
        Activity list = Robolectric.buildActivity(listScreen,
                new Intent(RuntimeEnvironment.getApplication(), listScreen)).setup().get();
        assertTrue(list.findViewById(R.id.wallet_empty).isShown());

        driver.click(list, R.id.wallet_item);
        Activity form = driver.next(list);
        for (int i = 0; i < fields.length; i += 2) {
            driver.type(form, (Integer) fields[i], (String) fields[i + 1]);
        }
        String kept = text(form, ruleField);
        driver.type(form, ruleField, broken);
        menu(form, R.id.done);
        assertNotNull(((EditText) form.findViewById(ruleField)).getError());
        assertFalse(form.isFinishing());
        driver.type(form, ruleField, kept);
        menu(form, R.id.done);
        assertTrue(form.isFinishing());
        driver.returnResult(form, list);
        assertEquals(fields[1], rows(list));

        form = shows(list, fields);
        fields[1] = renamed;
        driver.type(form, (Integer) fields[0], renamed);
        menu(form, R.id.edit);
        driver.returnResult(form, list);
        assertEquals(renamed, rows(list));

        form = shows(list, fields);
        menu(form, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || form.isFinishing());
        menu(form, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        assertTrue(form.isFinishing());
        driver.returnResult(form, list);
        assertTrue(list.findViewById(R.id.wallet_empty).isShown());
        assertFalse(list.findViewById(R.id.item_detail_recycler).isShown());
    }

    /** Taps the list's only row; the form it opens must show the fields as stored. */
    private Activity shows(Activity list, Object... fields) {
        ((RecyclerView) list.findViewById(R.id.item_detail_recycler)).getChildAt(0).performClick();
        Activity form = driver.next(list);
        for (int i = 0; i < fields.length; i += 2) {
            assertEquals(fields[i + 1], text(form, (Integer) fields[i]));
        }
        return form;
    }

    /** The titles the list shows. */
    private static String rows(Activity list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return AppDriver.words(list.findViewById(R.id.item_detail_recycler));
    }

    /** Taps a toolbar action, which must be shown. */
    private static void menu(Activity screen, int item) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbars)).getMenu();
        assertTrue(menu.findItem(item).isVisible());
        menu.performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int field) {
        return ((EditText) screen.findViewById(field)).getText().toString();
    }
}

/*
 * Checks each wallet type's add form and list through the WalletOneDriver rule. addEditDelete
 * opens the list screen, gets the add form from it, types a full entry, then overwrites one rule
 * field with a value the form must refuse and expects that screen's error message on it. The same
 * list screen, the empty-list text, the first field id and the entry then go to the driver's
 * addEditDelete. Each entry alternates field ids and the texts typed into them.
 */
package com.midaza.safefolder.securefolder.wallet;

import static com.midaza.safefolder.securefolder.wallet.WalletOneDriver.type;

import android.app.Activity;

import com.midaza.safefolder.securefolder.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each wallet type as a person uses it: its add form refuses the entry with the screen's rule broken, then
 * WalletOneDriver.addEditDelete; the first field is the list's title.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPartTwoTest {

    @Rule
    public final WalletOneDriver wallet = new WalletOneDriver();

    @Test
    public void generalPurposeIsAddedEditedDeletedAndNeedsATitle() {
        // A title of a single space must be refused like an empty one, with err_msg_title.
        addEditDelete(ViewGeneralPurposeDetailActivity.class, "General Purpose", R.id.editText_title, " ",
                R.string.err_msg_title, R.id.editText_title, "Gym locker", R.id.editText_custom7, "Code 4412");
    }

    @Test
    public void healthAndHygieneIsAddedEditedDeletedAndNeedsAWebAddressAsUrl() {
        addEditDelete(ViewHealthAndHygieneDetailActivity.class, "Health and Hygiene", R.id.editText_url,
                "http://clinic", R.string.err_msg_url,
                R.id.editText_card_title, "Health", R.id.editText_id_number, "H-77", R.id.editText_blood_group, "0+",
                R.id.editText_plan, "Basic", R.id.editText_telephone, "555 0101", R.id.editText_infection_allergy,
                "Pollen", R.id.editText_health_number, "HN-9", R.id.editText_emergency_number, "112",
                R.id.editText_url, "clinic.example.com", R.id.editText_username, "ann",
                R.id.editText_password, "pw-1", R.id.editText_custom5, "Dr. Lee");
    }

    @Test
    public void idCardIsAddedEditedDeletedAndNeedsAnEmailAddress() {
        // "ann@" has no domain after the @, so the form must refuse it with err_msg_email.
        addEditDelete(ViewIdCardDetailActivity.class, "Id Card", R.id.editText_email, "ann@", R.string.err_msg_email,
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
        // An empty address must be refused with err_msg_address.
        addEditDelete(ViewInsuranceDetailActivity.class, "Insurance", R.id.editText_address, "",
                R.string.err_msg_address, R.id.editText_card_name, "Home cover", R.id.editText_company_name, "Safe Co",
                R.id.editText_coverage_type, "Fire", R.id.editText_member_name, "Ann Lee",
                R.id.editText_member_number, "M-12", R.id.editText_gender, "F", R.id.editText_date_of_issue,
                "2021-01-01", R.id.editText_date_of_expiry, "2026-01-01", R.id.editText_address, "1 Main St",
                R.id.editText_custom5, "agent Bob");
    }

    @Test
    public void licenceIsAddedEditedDeletedAndNeedsAWebAddressAsUrl() {
        // "no site" contains a space and must be refused with err_msg_url.
        addEditDelete(ViewLicenseDetailActivity.class, "License", R.id.editText_url, "no site", R.string.err_msg_url,
                R.id.editText_license_name, "Driving licence", R.id.editText_license_holder, "Ann Lee",
                R.id.editText_id_number, "DL-8", R.id.editText_city_location, "Springfield",
                R.id.editText_date_issued, "2019-05-06", R.id.editText_expiration_date, "2029-05-06",
                R.id.editText_nic, "N-1", R.id.editText_state, "IL", R.id.editText_class, "B",
                R.id.editText_phone_number, "555 0102", R.id.editText_address, "1 Main St",
                R.id.editText_url, "dmv.example.gov", R.id.editText_custom3, "endorsed");
    }

    @Test
    public void passportIsAddedEditedDeletedAndNeedsAType() {
        // An empty passport type must be refused with err_msg_type.
        addEditDelete(ViewPassportDetailActivity.class, "Passport", R.id.editText_type, "", R.string.err_msg_type,
                R.id.editText_passport_card_number, "P-1111", R.id.editText_given_name, "Ann",
                R.id.editText_surname, "Lee", R.id.editText_passport_number, "X123", R.id.editText_date_of_issued,
                "2018-07-08", R.id.editText_date_of_expiry, "2028-07-08", R.id.editText_gender, "F",
                R.id.editText_date_of_birth, "1990-01-02", R.id.editText_place_of_birth, "Paris",
                R.id.editText_authority, "Prefecture", R.id.editText_type, "P", R.id.editText_custom2, "visa");
    }

    @Test
    public void socialNetworkIsAddedEditedDeletedAndNeedsAWebAddressAsWebsite() {
        // "my page" must be refused with err_msg_website; the entry's value is "chat.example.com".
        addEditDelete(ViewSocialNetworkDetailActivity.class, "Social Network", R.id.editText_website, "my page",
                R.string.err_msg_website, R.id.editText_title, "Chat", R.id.editText_user_name, "ann",
                R.id.editText_password, "pw-2", R.id.editText_website, "chat.example.com", R.id.editText_note,
                "main account", R.id.editText_custom3, "2FA on");
    }

    @Test
    public void webAccountIsAddedEditedDeletedAndNeedsAWebAddressAsWebsiteName() {
        // Here the rule field is also the entry's first field, the one the list titles by. "Shop"
        // must be refused, and the title "shop.example.com" must be accepted.
        addEditDelete(ViewWebAccountDetailActivity.class, "Web Account", R.id.editText_website_name, "Shop",
                R.string.err_msg_website, R.id.editText_website_name, "shop.example.com", R.id.editText_username,
                "ann", R.id.editText_password, "pw-3", R.id.editText_note, "orders", R.id.editText_custom5, "pin 9");
    }

    /** The form refuses {@code entry} with {@code ruleField} holding {@code broken}; then the type's whole job. */
    private void addEditDelete(Class<? extends Activity> listScreen, String type, int ruleField, String broken,
            int message, Object... entry) {
        // The add form is opened from the list screen that the driver later reopens for the add,
        // edit and delete steps.
        Activity form = wallet.add(wallet.open(listScreen));
        // Typing the whole valid entry first means only the rule field can break the form's check.
        type(form, entry);
        // This must follow the entry, since every entry also sets ruleField. Typed first, the
        // entry's later pair would put the valid value back.
        type(form, ruleField, broken);
        wallet.refused(form, ruleField, message);
        // Because entry[0] comes in as Object, the cast needs an int id; any other first element
        // would throw ClassCastException. For Passport the empty-list text is "There is no Detail
        // in Passport.".
        wallet.addEditDelete(listScreen, "There is no Detail in " + type + ".", (Integer) entry[0], entry);
    }
}

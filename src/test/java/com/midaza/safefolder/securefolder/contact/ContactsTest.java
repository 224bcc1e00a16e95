/*
 * Exercises the vault's contact list and its add and edit screen under Robolectric, from the
 * stored rows up to what the list shows. Tests write rows straight into the database through the
 * ORMLite helper, open the list screen, and drive it with the shared driver's clicks, typing and
 * searches. They then read back both the rows on screen and the rows in the table. When the editor
 * finishes, its result is handed to the list by hand and the main looper is drained so the list
 * can refresh.
 */
package com.midaza.safefolder.securefolder.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.midaza.safefolder.securefolder.AppDriver.confirmDelete;
import static com.midaza.safefolder.securefolder.AppDriver.menu;
import static com.midaza.safefolder.securefolder.AppDriver.search;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.safefolder.securefolder.AppDriver;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Contacts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * JUnit creates a new instance of the class for each test method, so this driver is never
     * carried from one test into another.
     */
    private final AppDriver driver = new AppDriver();

    /** The list adapters take a database helper they never release: close it, so each test starts on an empty database. */
    @Before
    @After
    public void closeTheDatabase() {
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).close();
        // With the stored helper cleared, the next getHelper builds a new helper instead of
        // handing back the closed one.
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void aNewContactIsStoredAndListed() throws Exception {
        ContactListActivity list = openList();
        // The empty text shows while no contact is stored.
        assertTrue(list.findViewById(R.id.contact_empty).isShown());
        driver.click(list, R.id.fab_hide_contact);
        AddEditContactDetailsActivity add = (AddEditContactDetailsActivity) driver.next(list);
        driver.type(add, R.id.edit_text_contact_name, "Bob");
        driver.type(add, R.id.edit_text_contact_number, "555-0101");
        driver.click(add, R.id.button_add_contacts);
        // A valid save finishes the editor; the list sees the new row only after the result is
        // returned below.
        assertTrue(add.isFinishing());
        returnTo(list, add);

        Contacts bob = stored().get(0);
        assertEquals("Bob", bob.getContactName());
        assertEquals("555-0101", bob.getContactNumber());
        // The row's visible texts, joined, are a single "B" followed by the name and the number.
        assertEquals("BBob555-0101", AppDriver.words(row(list, 0)));
        assertFalse(list.findViewById(R.id.contact_empty).isShown());
    }

    @Test
    public void aContactNeedsANameWithoutLeadingSpaceAndANumber() throws Exception {
        // An empty intent carries none of the edit extras, as for a new contact.
        AddEditContactDetailsActivity add = openEditor(new Intent());
        EditText name = add.findViewById(R.id.edit_text_contact_name);
        EditText number = add.findViewById(R.id.edit_text_contact_number);
        driver.type(add, R.id.edit_text_contact_number, "555");
        driver.click(add, R.id.button_add_contacts);
        // getError is null when no error is set; String.valueOf turns that into "null", so a
        // missing error fails the comparison instead of throwing.
        assertEquals(add.getString(R.string.err_msg_name), String.valueOf(name.getError()));
        // A name that starts with a space gets its own, separate error.
        driver.type(add, R.id.edit_text_contact_name, " Bob");
        driver.click(add, R.id.button_add_contacts);
        assertEquals(add.getString(R.string.err_msg_name_msg), String.valueOf(name.getError()));
        driver.type(add, R.id.edit_text_contact_name, "Bob");
        driver.type(add, R.id.edit_text_contact_number, " ");
        // A number made of only a space must not start the dialer; the check below that nothing
        // was started covers this click.
        driver.click(add, R.id.button_call);
        driver.click(add, R.id.button_add_contacts);
        assertEquals(add.getString(R.string.err_msg_phoneNumber), String.valueOf(number.getError()));

        assertFalse(add.isFinishing());
        assertNull(shadowOf(add).getNextStartedActivity());
        // None of the rejected attempts may store a row.
        assertTrue(stored().isEmpty());
    }

    @Test
    public void editingAContactUpdatesItsRow() throws Exception {
        seed("Bob", "555");
        seed("Carol", "777");
        ContactListActivity list = openList();
        row(list, 0).performClick();
        AddEditContactDetailsActivity edit = (AddEditContactDetailsActivity) driver.next(list);
        // Tapping a row opens the editor filled from that contact, with its button labelled SAVE.
        assertEquals("Bob", AppDriver.words(edit.findViewById(R.id.edit_text_contact_name)));
        assertEquals("SAVE", AppDriver.words(edit.findViewById(R.id.button_add_contacts)));

        driver.type(edit, R.id.edit_text_contact_number, "556");
        driver.click(edit, R.id.button_add_contacts);
        assertTrue(edit.isFinishing());
        returnTo(list, edit);
        List<Contacts> contacts = stored();
        // There are still two rows: saving the edit changes Bob in place rather than adding a
        // copy, and Carol is left as she was.
        assertEquals(2, contacts.size());
        assertEquals("556", contacts.get(0).getContactNumber());
        assertEquals("777", contacts.get(1).getContactNumber());
        assertEquals("BBob556", AppDriver.words(row(list, 0)));
    }

    @Test
    public void theCallButtonOpensTheDialerWithTheNumber() {
        // These extras open the editor on contact 1 directly, without going through the list.
        Intent edit = new Intent().putExtra("action_edit_contact", "edit").putExtra("action_get_contact_id", 1)
                .putExtra("action_get_contact_name", "Bob").putExtra("action_get_contact_phone", "555 0101");
        AddEditContactDetailsActivity screen = openEditor(edit);
        driver.click(screen, R.id.button_call);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number goes into the tel: URI as typed, space included; ACTION_DIAL only opens the
        // dialer and does not place the call.
        assertEquals("tel:555 0101", dial.getDataString());
    }

    @Test
    public void theListIsSortedByNameAndSearchMatchesNameOrNumber() throws Exception {
        seed("bob", "555");
        seed("Carol", "777");
        // Seeded out of order and in mixed case.
        seed("alice", "123");
        ContactListActivity list = openList();
        // The order ignores case: a plain string sort would put "Carol" first, because upper-case
        // letters sort before lower-case ones.
        assertEquals("alice bob Carol", names(list));

        search(list, "zzz");
        assertEquals("", names(list));
        // "CAR" finds "Carol", so the search ignores case as well.
        search(list, "CAR");
        assertEquals("Carol", names(list));
        // "55" matches no name but is part of bob's number, 555.
        search(list, "55");
        assertEquals("bob", names(list));
        search(list, "");
        assertEquals("alice bob Carol", names(list));
    }

    @Test
    public void deleteRemovesTheSelectedContactsOnceConfirmed() throws Exception {
        seed("Bob", "555");
        seed("Carol", "777");
        ContactListActivity list = openList();
        // A search and its clearing run first, so the selection below acts on the list as the
        // empty search rebuilt it.
        search(list, "bob");
        search(list, "");
        assertFalse(menu(list).findItem(R.id.action_delete).isVisible());
        View check = row(list, 0).findViewById(R.id.image_neu);
        // Two clicks on the check mark select the row and then deselect it, leaving nothing
        // selected and the delete action hidden.
        check.performClick();
        check.performClick();
        // Running posted work, such as a menu refresh, before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu(list).findItem(R.id.action_delete).isVisible());
        check.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu(list).findItem(R.id.action_delete).isVisible());
        // While a row is selected the overflow menu opens and the add button is hidden.
        assertTrue(AppDriver.overflowOpens(list));
        assertFalse(list.findViewById(R.id.fab_hide_contact).isShown());
        // Cancelling the confirmation deletes nothing.
        confirmDelete(list, R.id.text_close);
        assertEquals(2, stored().size());
        confirmDelete(list, R.id.text_ok);
        assertEquals("Carol", names(list));

        // Select all marks every remaining contact, here only Carol, so confirming empties the
        // table.
        shadowOf(list).clickMenuItem(R.id.action_select_all);
        shadowOf(Looper.getMainLooper()).idle();
        confirmDelete(list, R.id.text_ok);
        assertTrue(stored().isEmpty());
        assertTrue(list.findViewById(R.id.contact_empty).isShown());
    }

    @Test
    public void aSelectionOutlastsScrollingUntilDeselectAll() throws Exception {
        // Twenty contacts, 'a' through 't', so the scroll below goes to the last one, at index 19.
        for (char name = 'a'; name <= 't'; name++) {
            seed(String.valueOf(name), "555");
        }
        ContactListActivity list = openList();
        row(list, 0).findViewById(R.id.image_neu).performClick();
        ((RecyclerView) list.findViewById(R.id.recycler_view_contacts)).scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        // The delete action still shows after the scroll, so the selection made on the first row
        // outlasts it.
        assertTrue(menu(list).findItem(R.id.action_delete).isVisible());
        shadowOf(list).clickMenuItem(R.id.action_deselect_all);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu(list).findItem(R.id.action_delete).isVisible());
    }

    private ContactListActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactListActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static AddEditContactDetailsActivity openEditor(Intent extras) {
        // putExtras copies the given intent's extras onto an intent aimed at the editor, so
        // callers pass only the extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditContactDetailsActivity.class).putExtras(extras);
        return Robolectric.buildActivity(AddEditContactDetailsActivity.class, intent).setup().get();
    }

    private void returnTo(ContactListActivity list, AddEditContactDetailsActivity editor) {
        // The driver hands the finished editor's result to the list, and idling then runs the work
        // that result posts before the test reads rows.
        driver.returnResult(editor, list);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ContactListActivity list, int position) {
        // getChildAt counts views on screen, not adapter positions, so the index matches the list
        // only while it is scrolled to the top.
        return ((RecyclerView) list.findViewById(R.id.recycler_view_contacts)).getChildAt(position);
    }

    private static String names(ContactListActivity list) {
        StringBuilder names = new StringBuilder();
        // Joins the name of each row on screen with single spaces; a list with no rows gives "".
        for (int i = 0; i < ((RecyclerView) list.findViewById(R.id.recycler_view_contacts)).getChildCount(); i++) {
            names.append(i > 0 ? " " : "").append(AppDriver.words(row(list, i).findViewById(R.id.text_view_name)));
        }
        return names.toString();
    }

    private static void seed(String name, String number) throws Exception {
        Contacts contact = new Contacts();
        contact.setContactName(name);
        contact.setContactNumber(number);
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getContactsDao().create(contact);
        // Each getHelper is paired with a releaseHelper, so ORMLite's use count drops back after
        // every seed.
        OpenHelperManager.releaseHelper();
    }

    private static List<Contacts> stored() throws Exception {
        List<Contacts> contacts = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class)
                .getContactsDao().queryForAll();
        OpenHelperManager.releaseHelper();
        return contacts;
    }
}

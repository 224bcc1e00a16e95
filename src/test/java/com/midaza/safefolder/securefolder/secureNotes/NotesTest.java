/*
 * Robolectric tests of secure notes: the list, adding and editing, voice recordings, sorting,
 * search and multi-select delete. AppDriver supplies shared UI steps. The private helpers here
 * open screens, save through the title dialog, read row titles, and seed or read the notepad table
 * through OpenHelperManager. The usual order is: open the list, open the add screen from its
 * button, type, save and name the note, then return the result so the list reloads.
 */
package com.midaza.safefolder.securefolder.secureNotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.midaza.safefolder.securefolder.AppDriver.confirmDelete;
import static com.midaza.safefolder.securefolder.AppDriver.menu;
import static com.midaza.safefolder.securefolder.AppDriver.search;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.FacebookAdHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.safefolder.securefolder.AppDriver;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Notepad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private final AppDriver driver = new AppDriver();

    /** The list adapters take a database helper they never release: close it, so each test starts on an empty database. */
    @Before
    @After
    public void closeTheDatabase() {
        // This reaches the shared helper the adapters hold, so closing it ends their database too.
        // Clearing it makes the next getHelper build a fresh one.
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).close();
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void aNewNoteIsSavedUnderItsTitleAndListed() throws Exception {
        SecureNotesActivity list = openList();
        // The empty-state view is shown only while the list has no notes.
        assertTrue(list.findViewById(R.id.notes_empty).isShown());
        AddNote add = openAdd(list);
        driver.type(add, R.id.edt_desc, "milk, eggs");
        // Saving a new note first asks for a title. saveAs fills that dialog and presses OK.
        saveAs(save(add), "Shopping");
        assertTrue(add.isFinishing());
        returnTo(list, add);

        Notepad note = stored().get(0);
        assertEquals("Shopping", note.getTitle());
        assertEquals("milk, eggs", note.getBody());
        // A note without a recording is stored with length "00:00".
        assertEquals("00:00", note.getmLength());
        assertEquals("Shopping", titles(list));
        assertFalse(list.findViewById(R.id.notes_empty).isShown());
    }

    @Test
    public void aNewNoteNeedsATitleAndABody() throws Exception {
        AddNote add = openAdd(openList());
        driver.type(add, R.id.edt_desc, "milk");
        Dialog title = save(add);
        // A title of just a space is rejected: the field gets an error and the dialog stays for
        // another try.
        saveAs(title, " ");
        assertNotNull(((EditText) title.findViewById(R.id.edit_txt_title)).getError());
        title.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(title.isShowing());

        // An empty body passes the title step but then raises the empty_name_body alert. Nothing
        // is saved and the screen stays open.
        driver.type(add, R.id.edt_desc, "");
        saveAs(save(add), "Empty");
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(add.getString(R.string.empty_name_body), AppDriver.words(error));
        assertFalse(add.isFinishing());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void editingANoteSavesTheNewBodyWithoutAskingForATitle() throws Exception {
        seed("Shopping", "milk");
        SecureNotesActivity list = openList();
        row(list, 0).performClick();
        // Tapping a row opens AddNote on that note; the recording toggle and edit layout are
        // hidden there.
        AddNote edit = (AddNote) driver.next(list);
        assertEquals("milk", AppDriver.words(edit.findViewById(R.id.edt_desc)));
        assertFalse(edit.findViewById(R.id.toggleButton_status).isShown());
        assertFalse(edit.findViewById(R.id.layout_edit).isShown());

        driver.type(edit, R.id.edt_desc, "milk, bread");
        // The latest dialog is kept so the identity check below proves that saving an existing
        // note opens no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertTrue(edit.isFinishing());
        List<Notepad> notes = stored();
        assertEquals(1, notes.size());
        assertEquals("Shopping", notes.get(0).getTitle());
        assertEquals("milk, bread", notes.get(0).getBody());
    }

    @Test
    public void aRecordingIsSavedWithTheNoteAndPlaysBack() throws Exception {
        SecureNotesActivity list = openList();
        AddNote add = openAdd(list);
        // Robolectric leaves the window hidden from its views; the system shows it, and the chronometer runs.
        add.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        driver.type(add, R.id.edt_desc, "call back");
        driver.click(add, R.id.toggleButton_status);
        driver.click(add, R.id.btnRecord);
        // 3.5 s of looper time; the length is stored in whole seconds as "00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        driver.click(add, R.id.btnPause);
        saveAs(save(add), "Voicemail");
        returnTo(list, add);
        Notepad note = stored().get(0);
        // Recordings are written to .SoundRecorder in the hidden folder as "My Recording#" plus a
        // number.
        assertTrue(note.getmFilePath().endsWith("/.safefolderyellow/.SoundRecorder/My Recording#1.mp4"));
        assertEquals("00:03", note.getmLength());

        row(list, 0).performClick();
        AddNote edit = (AddNote) driver.next(list);
        // Tapping the attachment row shows the player for the note's recording.
        driver.click(edit, R.id.linear);
        assertTrue(edit.findViewById(R.id.layout_mediaplayer).isShown());
        assertEquals("My Recording#1.mp4", AppDriver.words(edit.findViewById(R.id.file_name_text_view)));
        // The shadow MediaPlayer needs info for the path: a 3000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.getmFilePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        driver.click(edit, R.id.fab_play);
        assertTrue(edit.mediaPlayer.isPlaying());
        // Four seconds runs past the 3 s end. On completion the player is cleared to null and the
        // progress text stays at "00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(edit.mediaPlayer);
        assertEquals("00:03", AppDriver.words(edit.findViewById(R.id.current_progress_text_view)));
    }

    @Test
    public void aNewRecordingKeepsClearOfAnotherNotesRecording() throws Exception {
        seed("Voicemail", "call back");
        // The recording of a second note, left as the first note was deleted.
        File kept = new File(FacebookAdHelper.ensureFolder("/.safefolderyellow/.SoundRecorder"), "My Recording#2.mp4");
        assertTrue(kept.createNewFile());
        AddNote add = openAdd(openList());
        driver.click(add, R.id.toggleButton_status);
        driver.click(add, R.id.btnRecord);
        // #2 is already on disk, so the new recording takes #3 rather than overwriting that file.
        assertEquals("My Recording#3.mp4", add.fileName);
    }

    @Test
    public void theListIsSortedByTitleAndSearchMatchesTitleOrBody() throws Exception {
        seed("banana", "yellow");
        seed("Cherry", "red");
        seed("apple", "green or red");
        SecureNotesActivity list = openList();
        // Sorting ignores case, so "apple" and "banana" come before "Cherry".
        assertEquals("apple banana Cherry", titles(list));

        search(list, "zzz");
        assertEquals("", titles(list));
        // Search ignores case and also matches the body: "RED" finds the two notes whose body
        // contains "red".
        search(list, "RED");
        assertEquals("apple Cherry", titles(list));
        // Substrings of the title match too: "nan" finds only banana.
        search(list, "nan");
        assertEquals("banana", titles(list));
        // An empty query brings back the full sorted list.
        search(list, "");
        assertEquals("apple banana Cherry", titles(list));
    }

    @Test
    public void deleteRemovesOnlyTheSelectedNotesOnceConfirmed() throws Exception {
        seed("apple", "a");
        seed("banana", "b");
        SecureNotesActivity list = openList();
        // Filtering then clearing checks that selection still works on a list that was rebuilt by
        // search.
        search(list, "apple");
        search(list, "");
        // Delete stays hidden until at least one note is selected.
        assertFalse(menu(list).findItem(R.id.action_delete).isVisible());
        row(list, 0).findViewById(R.id.check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu(list).findItem(R.id.action_delete).isVisible());
        assertTrue(AppDriver.overflowOpens(list));
        // The add button is hidden while notes are selected.
        assertFalse(list.findViewById(R.id.fab_hide_notes).isShown());
        // Dismissing the confirmation with its close button deletes nothing, so both notes remain.
        confirmDelete(list, R.id.text_close);
        assertEquals(2, stored().size());
        confirmDelete(list, R.id.text_ok);
        assertEquals("banana", titles(list));

        // Select all picks up the one remaining note. Confirming deletes it, and the empty-state
        // view returns.
        shadowOf(list).clickMenuItem(R.id.action_select_all);
        shadowOf(Looper.getMainLooper()).idle();
        confirmDelete(list, R.id.text_ok);
        assertTrue(stored().isEmpty());
        assertTrue(list.findViewById(R.id.notes_empty).isShown());
    }

    @Test
    public void deletingSomeNotesKeepsTheRestSortedAndUnselected() throws Exception {
        seed("cherry", "c");
        seed("apple", "a");
        seed("banana", "b");
        SecureNotesActivity list = openList();
        // After sorting, row 0 is apple. Deleting it leaves "banana cherry" and clears the
        // selection, which hides delete again.
        row(list, 0).findViewById(R.id.check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirmDelete(list, R.id.text_ok);
        assertEquals("banana cherry", titles(list));
        assertFalse(menu(list).findItem(R.id.action_delete).isVisible());
    }

    @Test
    public void theUpArrowLeavesTheList() {
        SecureNotesActivity list = openList();
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    private SecureNotesActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecureNotesActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        SecureNotesActivity list = Robolectric.buildActivity(SecureNotesActivity.class, intent).setup().get();
        // Idling lets work posted during creation fill the list before the tests read its rows.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private AddNote openAdd(SecureNotesActivity list) {
        driver.click(list, R.id.fab_hide_notes);
        return (AddNote) driver.next(list);
    }

    /** Presses Save on a new note; returns the title dialog it asks with. */
    private static Dialog save(AddNote add) {
        shadowOf(add).clickMenuItem(R.id.action_save);
        // The latest dialog is taken to be the title dialog that this save just opened.
        return ShadowDialog.getLatestDialog();
    }

    private static void saveAs(Dialog titleDialog, String title) {
        ((EditText) titleDialog.findViewById(R.id.edit_txt_title)).setText(title);
        titleDialog.findViewById(R.id.btn_dialog_ok).performClick();
        // Idling lets the save and any alert it raises run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void returnTo(SecureNotesActivity list, AddNote add) {
        // Delivers AddNote's result to the list, which reloads; idling lets that reload finish.
        driver.returnResult(add, list);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(SecureNotesActivity list, int position) {
        // getChildAt indexes attached row views, so a position is valid only while that row is
        // laid out on screen.
        return ((RecyclerView) list.findViewById(R.id.recycler_view_notes)).getChildAt(position);
    }

    private static String titles(SecureNotesActivity list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < ((RecyclerView) list.findViewById(R.id.recycler_view_notes)).getChildCount(); i++) {
            // Titles are joined by single spaces: three rows give "apple banana Cherry", and no
            // rows give "".
            titles.append(i > 0 ? " " : "").append(AppDriver.words(row(list, i).findViewById(R.id.txt_name)));
        }
        return titles.toString();
    }

    private static void seed(String title, String body) throws Exception {
        Notepad note = new Notepad();
        note.setTitle(title);
        note.setBody(body);
        note.setmLength("00:00");
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getNotepadDao().create(note);
        // Each getHelper is paired with a release, so seeding leaves the shared helper count
        // unchanged.
        OpenHelperManager.releaseHelper();
    }

    private static List<Notepad> stored() throws Exception {
        List<Notepad> notes = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class)
                .getNotepadDao().queryForAll();
        OpenHelperManager.releaseHelper();
        return notes;
    }
}

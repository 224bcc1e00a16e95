/*
 * Robolectric tests that drive the music vault's screens and check their effects on files, the
 * HideMusic table and a fake audio MediaStore. Songs are seeded in two ways: device() puts a file
 * plus a Media row on the device, and hidden() puts a file under the vault plus a table row. The
 * screens are then opened through AppDriver or Robolectric. Every view-reading helper first idles
 * the main looper, so that work a click posted has run before views are inspected. setUp and
 * tearDown rebuild the static ORMLite helper for each test so that no table or closed helper leaks
 * between tests.
 */
package com.midaza.safefolder.securefolder.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.midaza.safefolder.securefolder.AppDriver;
import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.HideMusic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicVaultTest {

    /** MediaStore's audio table: rows as the app queries, deletes and inserts them. */
    public static class Media extends ContentProvider {
        /**
         * One ContentValues per audio row, in insertion order; device() appends here directly,
         * insert() appends for the app, and tests read it to see what hiding deleted or unhiding
         * registered.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The Uri, selection, arguments and sort order are all ignored: every row comes back
            // with just the requested columns, and a column a row lacks reads as null, so any
            // filtering or ordering a screen shows is done by the app.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserted ids start at 90, apart from device()'s ids that start at 10; into an empty
            // table the first insert gets 90 and, since the size has grown by one when the Uri is
            // built, returns .../90 too.
            values.put(MediaStore.Audio.Media._ID, 90 + rows.size());
            rows.add(values);
            return ContentUris.withAppendedId(uri, 90 + rows.size() - 1);
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // Only args[0] is used, matched as a string against each row's _ID; the result is 1 if
            // any row went, else 0.
            return rows.removeIf(row -> row.getAsString(MediaStore.Audio.Media._ID).equals(args[0])) ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Both device paths and vault paths are built under Robolectric's external storage directory.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private Media media;
    private Dao<HideMusic, Integer> dao;

    @Before
    public void setUp() {
        // Runs each AsyncTask's background work on the calling thread, so a click's hide, unhide
        // or delete has finished by the time the click returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        media = Robolectric.setupContentProvider(Media.class, "media");
        // Clears the static helper slot so that getHelper builds a fresh DatabaseHelper for this
        // test.
        OpenHelperManager.setHelper(null);
        dao = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getHideMusicDao();
    }

    @After
    public void tearDown() {
        // Closes this test's helper and clears the static slot, so the next setUp does not get the
        // closed one back.
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication()).close();
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void theAudioCardListsHiddenSongsByTitleAndATapPlaysOne() throws Exception {
        // Seeded out of order and in mixed case; the expected list below puts "alpha.mp3" before
        // "Beta.mp3", so row 1 is Beta.
        hidden("Beta.mp3", true);
        hidden("alpha.mp3", true);
        // Gives every data source a 60,000 ms duration and a 0 ms preparation delay, so the shadow
        // player can prepare and start the tapped song.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AppDriver driver = new AppDriver();
        driver.setOnline(false);
        Activity main = driver.firstStart(driver.launch(), "2580", "Rex");
        assertTrue(main instanceof MainActivity);
        driver.click(main, R.id.layout_audio);
        Activity music = driver.next(main);

        assertEquals("[alpha.mp3, Beta.mp3]", titles(music, R.id.music_recycler_view).toString());
        row(music, R.id.music_recycler_view, 1).performClick();
        MusicPlayerActivity player = (MusicPlayerActivity) driver.next(music);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("Beta.mp3", player.getSupportActionBar().getTitle());
    }

    @Test
    public void hidingMovesTheChosenSongIntoTheVaultAndOutOfMediaStore() throws Exception {
        // Picker rows show the MediaStore TITLE ("One", "Two"), while the vault list later shows
        // the file name.
        File song = device("Music", "One", "one.mp3");
        device("Music", "Two", "two.mp3");
        MusicActivity music = open();
        music.findViewById(R.id.fab_hide_music).performClick();
        Activity select = new AppDriver().next(music);
        assertEquals("[One, Two]", titles(select, R.id.songs_recycler_view).toString());

        // Tapping image_neu marks the row as chosen; add_audio then hides the chosen songs.
        row(select, R.id.songs_recycler_view, 0).findViewById(R.id.image_neu).performClick();
        menu(select, R.id.add_audio);

        // The vault path keeps the source folder's name: Music/one.mp3 becomes
        // .safefolderyellow/.audio/Music/one.mp3.
        File vaulted = new File(root, ".safefolderyellow/.audio/Music/one.mp3");
        assertTrue(vaulted.exists());
        assertFalse(song.exists());
        HideMusic row = dao.queryForAll().get(0);
        assertEquals(song.getPath(), row.getOldPathUrl());
        assertEquals(vaulted.getPath(), row.getNewPathUrl());
        // Only "Two" is left, so hiding deleted One's row from the fake provider by its _ID.
        assertEquals(1, media.rows.size());
        assertEquals("Two", media.rows.get(0).getAsString(MediaStore.Audio.Media.TITLE));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());

        // Feeds the picker's RESULT_OK back to the music screen, which must then list the new
        // song.
        new AppDriver().returnResult(select, music);
        assertEquals("[one.mp3]", titles(music, R.id.music_recycler_view).toString());
    }

    @Test
    public void aSearchNarrowsTheSongsAndASongPickedFromItIsHidden() throws Exception {
        device("Music", "Lovely Day", "day.mp3");
        device("Music", "Rain", "rain.mp3");
        device("Music", "Love Song", "love.mp3");
        // Built straight from Robolectric, with no vault behind it.
        Activity select = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        SearchView search = select.findViewById(R.id.search_song);

        // "LOVE" matches both "Love" titles and not "Rain", so matching ignores case; because the
        // fake query ignores the selection, this narrowing is done by the screen.
        search.setQuery("LOVE", false);
        assertEquals("[Love Song, Lovely Day]", titles(select, R.id.songs_recycler_view).toString());
        row(select, R.id.songs_recycler_view, 0).findViewById(R.id.image_neu).performClick();
        // After the query is cleared all three rows come back, and the choice made while filtered
        // is still the only one hidden.
        search.setQuery("", false);
        assertEquals(3, titles(select, R.id.songs_recycler_view).size());
        menu(select, R.id.add_audio);

        assertEquals(1, dao.countOf());
        assertEquals("love.mp3", dao.queryForAll().get(0).getDisplayName());
    }

    @Test
    public void unhidingPutsTheSongBackAndRegistersItWithMediaStore() throws Exception {
        HideMusic song = hidden("song.mp3", true);
        MusicActivity music = open();
        // Selecting a row is what makes the unlock button visible.
        select(music, 0);
        assertEquals(View.VISIBLE, music.findViewById(R.id.fab_unlock_music).getVisibility());

        music.findViewById(R.id.fab_unlock_music).performClick();
        confirm();

        assertTrue(new File(song.getOldPathUrl()).exists());
        assertFalse(new File(song.getNewPathUrl()).exists());
        assertEquals(0, dao.countOf());
        // Unhiding inserts a MediaStore row whose TITLE is the file name without ".mp3" and whose
        // DATA is the restored path.
        assertEquals("song", media.rows.get(0).getAsString(MediaStore.Audio.Media.TITLE));
        assertEquals(song.getOldPathUrl(), media.rows.get(0).getAsString(MediaStore.Audio.Media.DATA));
        assertEquals(View.VISIBLE, music.findViewById(R.id.music_empty).getVisibility());
    }

    @Test
    public void unhidingASongWhoseFileIsGoneDropsOnlyItsRow() throws Exception {
        // The row exists but its vault file does not; the unhide must drop the row and register
        // nothing.
        hidden("lost.mp3", false);
        MusicActivity music = open();
        select(music, 0);
        music.findViewById(R.id.fab_unlock_music).performClick();
        confirm();

        assertEquals(0, dao.countOf());
        assertEquals(0, media.rows.size());
        assertEquals(View.VISIBLE, music.findViewById(R.id.music_empty).getVisibility());
    }

    @Test
    public void deleteRemovesTheSelectedRowsButLeavesTheirFiles() throws Exception {
        // The file of the deleted row is kept so the test can check it survives the delete.
        HideMusic gone = hidden("a.mp3", true);
        hidden("b.mp3", true);
        hidden("c.mp3", true);
        MusicActivity music = open();
        select(music, 0);
        menu(music, R.id.action_delete);
        confirm();

        assertEquals("[b.mp3, c.mp3]", titles(music, R.id.music_recycler_view).toString());
        assertEquals(2, dao.countOf());
        assertTrue(new File(gone.getNewPathUrl()).exists());

        menu(music, R.id.action_select_all);
        menu(music, R.id.action_delete);
        confirm();
        assertEquals(0, dao.countOf());
        assertEquals(View.VISIBLE, music.findViewById(R.id.music_empty).getVisibility());
    }

    @Test
    public void theHelpItemExplainsTheVaultAndThePlayer() {
        MusicActivity music = open();
        menu(music, R.id.action_info);
        assertEquals(music.getString(R.string.audio_delete),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete)).getText().toString());

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ArrayList<HideMusic> songs = new ArrayList<>();
        songs.add(new HideMusic(0, "a", "a.mp3", "/a", "/v/a", 0L, 0L, "", 0L, "", ""));
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class,
                new Intent(music, MusicPlayerActivity.class).putExtra("path", songs)).setup().get();
        menu(player, R.id.action_info);
        assertEquals(player.getString(R.string.audio1_play),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void theMenuOffersOnlyWhatTheSelectionAllows() throws Exception {
        // With an empty vault the select-all item is hidden.
        assertFalse(toolbarItem(open(), R.id.action_select_all).isVisible());

        hidden("a.mp3", true);
        hidden("b.mp3", true);
        MusicActivity music = open();
        assertTrue(toolbarItem(music, R.id.action_select_all).isVisible());
        assertFalse(toolbarItem(music, R.id.action_delete).isVisible());
        select(music, 0);
        assertTrue(toolbarItem(music, R.id.action_select_all).isVisible());
        assertTrue(toolbarItem(music, R.id.action_delete).isVisible());
        menu(music, R.id.action_select_all);
        assertFalse(toolbarItem(music, R.id.action_select_all).isVisible());
        assertTrue(toolbarItem(music, R.id.action_deselect_all).isVisible());
    }

    @Test
    public void aSelectionSurvivesARedrawAndDeselectAllClearsIt() throws Exception {
        hidden("a.mp3", true);
        hidden("b.mp3", true);
        MusicActivity music = open();
        select(music, 1);
        ((RecyclerView) music.findViewById(R.id.music_recycler_view)).getAdapter().notifyDataSetChanged();
        idle();
        assertEquals(1, music.adapter.selectedSongs.size());
        assertEquals(View.VISIBLE, row(music, R.id.music_recycler_view, 1).findViewById(R.id.image_check).getVisibility());
        menu(music, R.id.action_deselect_all);
        assertEquals(View.GONE, music.findViewById(R.id.fab_unlock_music).getVisibility());
    }

    /** A song in the device's MediaStore, with its file. */
    private File device(String folder, String title, String name) throws Exception {
        // The file is created empty; only its path goes into the MediaStore row.
        File file = new File(root, folder + "/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        ContentValues row = new ContentValues();
        // Ids follow the row count: the first song seeded gets 10 and the second 11.
        row.put(MediaStore.Audio.Media._ID, 10 + media.rows.size());
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Audio.Media.DATA, file.getPath());
        row.put(MediaStore.Audio.Media.DURATION, 1000L);
        row.put(MediaStore.Audio.Media.SIZE, 0L);
        media.rows.add(row);
        return file;
    }

    /** A song already in the vault, with or without its hidden file. */
    private HideMusic hidden(String name, boolean withFile) throws Exception {
        // With withFile false, only the folder is made, so the row points at a vault file that
        // does not exist.
        File file = new File(root, ".safefolderyellow/.audio/Music/" + name);
        file.getParentFile().mkdirs();
        if (withFile) {
            file.createNewFile();
        }
        // The old path is root/Music/name, where unhiding must put the file back; the new path is
        // the vault file.
        HideMusic song = new HideMusic(0, name, name, new File(root, "Music/" + name).getPath(), file.getPath(),
                0L, 1L, "Music", 1000L, "", "");
        dao.create(song);
        return song;
    }

    private MusicActivity open() {
        // The music screen is opened with "datatrash" set to false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class)
                .putExtra("datatrash", false).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        // Runs the work the screen posted while loading, so its list is filled before the test
        // reads it.
        idle();
        return music;
    }

    private static void select(Activity screen, int index) {
        // Always uses the vault list; tapping image_neu toggles the row's selection.
        row(screen, R.id.music_recycler_view, index).findViewById(R.id.image_neu).performClick();
        idle();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        idle();
    }

    private static void menu(Activity screen, int item) {
        ((Toolbar) screen.findViewById(R.id.toolbars)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static MenuItem toolbarItem(Activity screen, int item) {
        // Idles first so that any menu refresh posted by an earlier step has run before visibility
        // is read.
        idle();
        return ((Toolbar) screen.findViewById(R.id.toolbars)).getMenu().findItem(item);
    }

    private static View row(Activity screen, int list, int index) {
        idle();
        // getChildAt counts laid-out child views, not adapter positions, so the index must be a
        // row that is on screen.
        return ((RecyclerView) screen.findViewById(list)).getChildAt(index);
    }

    private static List<String> titles(Activity screen, int list) {
        idle();
        RecyclerView rows = screen.findViewById(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Reads text_view_songs of each laid-out row, which is enough for the few rows these
            // tests create.
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.text_view_songs)).getText().toString());
        }
        return titles;
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

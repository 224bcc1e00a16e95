/*
 * Robolectric tests for the album screen, PhotoActivity: deleting and unhiding photos or videos
 * that were picked by long press or select-all, and the SD-card access dialog. Each test uses the
 * PhotoVaultFixture rule. The rule seeds vault files and rows, runs each AsyncTask on its own
 * thread and joins it before the test goes on, and closes every screen it opened after the test.
 * openAlbum opens the albums screen and taps the first album, and press() holds a finger on a cell
 * long enough to select it rather than open it.
 */
package com.midaza.safefolder.securefolder.photoVallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.HideMovie;
import com.midaza.safefolder.securefolder.model.HidePhoto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultAlbumScreenTest {

    @Rule
    public final PhotoVaultFixture vault = new PhotoVaultFixture();

    private static View cell(PhotoActivity album, int position) {
        // The cell is the laid-out child view at that index of the album grid.
        return PhotoVaultFixture.cell(album, R.id.recycler_photo_view, position);
    }

    /** A finger held on a cell for a second, then lifted. */
    private static void press(PhotoActivity album, int position) {
        // The down and up events share this down time; the up event is stamped 1,000 ms later.
        long t = SystemClock.uptimeMillis();
        cell(album, position).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Moves the clock a second while the finger is down, so the long-press timeout fires
        // before the lift.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cell(album, position).dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        PhotoVaultFixture.idle();
    }

    @Test
    public void deleteRemovesTheSelectedPhotoAndItsRow() throws Exception {
        HidePhoto first = vault.photo("Camera", "a.jpg");
        HidePhoto second = vault.photo("Camera", "b.jpg");
        PhotoActivity album = PhotoVaultFixture.openAlbum(false);
        assertEquals(2, ((RecyclerView) album.findViewById(R.id.recycler_photo_view)).getAdapter().getItemCount());

        press(album, 0);
        // No viewer was started, so the press selected the photo instead of opening it.
        assertNull(shadowOf(album).getNextStartedActivity());
        assertTrue(shadowOf(album).getOptionsMenu().findItem(R.id.action_delete).isVisible());
        PhotoVaultFixture.menu(album, R.id.action_delete);
        PhotoVaultFixture.confirm();

        assertFalse(new File(first.getNewPathUrl()).exists());
        assertTrue(new File(second.getNewPathUrl()).exists());
        assertEquals(1, vault.db.getHidePhotoDao().queryForAll().size());
        // The album closes after the delete even though one photo is still in the vault.
        assertTrue(album.isFinishing());
    }

    @Test
    public void selectAllThenDeleteRemovesEveryPhoto() throws Exception {
        HidePhoto first = vault.photo("Camera", "a.jpg");
        HidePhoto second = vault.photo("Camera", "b.jpg");
        PhotoActivity album = PhotoVaultFixture.openAlbum(false);

        PhotoVaultFixture.menu(album, R.id.action_select_all);
        assertTrue(shadowOf(album).getOptionsMenu().findItem(R.id.action_delete).isVisible());
        PhotoVaultFixture.menu(album, R.id.action_delete);
        PhotoVaultFixture.confirm();

        assertFalse(new File(first.getNewPathUrl()).exists());
        assertFalse(new File(second.getNewPathUrl()).exists());
        assertTrue(vault.db.getHidePhotoDao().queryForAll().isEmpty());
    }

    @Test
    public void unhideMovesThePhotoBackAndClosesTheEmptyAlbum() throws Exception {
        HidePhoto photo = vault.photo("Camera", "a.jpg");
        PhotoActivity album = PhotoVaultFixture.openAlbum(false);

        press(album, 0);
        album.findViewById(R.id.fab_unlock).performClick();
        PhotoVaultFixture.confirm();

        assertTrue(new File(photo.getOldPathUrl()).exists());
        assertFalse(new File(photo.getNewPathUrl()).exists());
        assertTrue(vault.db.getHidePhotoDao().queryForAll().isEmpty());
        // The restored path must also be handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo.getOldPathUrl()));
        assertTrue(album.isFinishing());
    }

    @Test
    public void aVideoAlbumDeletesAndUnhidesTheSelectedVideo() throws Exception {
        HideMovie first = vault.movie("Trips", "v.mp4");
        HideMovie second = vault.movie("Trips", "w.mp4");
        PhotoActivity album = PhotoVaultFixture.openAlbum(true);
        press(album, 0);
        assertNull(shadowOf(album).getNextStartedActivity());
        PhotoVaultFixture.menu(album, R.id.action_delete);
        PhotoVaultFixture.confirm();

        assertFalse(new File(first.getNewPathUrl()).exists());
        assertEquals(1, vault.db.getHideMovieDao().queryForAll().size());

        // A fresh album is opened because the first one finished after its delete.
        album = PhotoVaultFixture.openAlbum(true);
        press(album, 0);
        album.findViewById(R.id.fab_unlock).performClick();
        PhotoVaultFixture.confirm();

        assertTrue(new File(second.getOldPathUrl()).exists());
        assertTrue(vault.db.getHideMovieDao().queryForAll().isEmpty());
        assertTrue(album.isFinishing());
    }

    @Test
    public void okInTheAccessDialogWithoutAFolderPickerKeepsTheAlbumOpen() throws Exception {
        vault.photo("Camera", "a.jpg");
        PhotoActivity album = PhotoVaultFixture.openAlbum(false);
        // With activity checks on, starting an intent that no activity handles throws, as on a
        // device; the album must survive that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        press(album, 0);
        // What the unlock confirmation opens for a file on the SD card; no screen here picks a folder.
        album.showAccessDialog("SD card");
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();

        // OK must both dismiss the dialog and leave the album open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(album.isFinishing());
    }

    @Test
    public void theGridScrollsWhileTheSelectedPhotosAreDeleted() throws Exception {
        // Thirty photos give the grid rows to scroll while the selection is deleted.
        for (int i = 0; i < 30; i++) {
            vault.photo("Camera", i + ".jpg");
        }
        PhotoActivity album = PhotoVaultFixture.openAlbum(false);
        PhotoVaultFixture.menu(album, R.id.action_select_all);
        PhotoVaultFixture.menu(album, R.id.action_delete);
        // The delete's background work is done when OK returns; the grid scrolls before the screen hears of it.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        ((RecyclerView) album.findViewById(R.id.recycler_photo_view)).scrollBy(0, 2000);
        // Delivers the delete's completion to the screen after the scroll has already happened.
        PhotoVaultFixture.idle();

        assertTrue(vault.db.getHidePhotoDao().queryForAll().isEmpty());
        assertTrue(album.isFinishing());
    }

    @Test
    public void aRestoreStartedByThePickedSdCardFolderStillRestoresAfterTheAlbumResumes() throws Exception {
        HidePhoto photo = vault.photo("Camera", "a.jpg");
        PhotoActivity album = PhotoVaultFixture.openAlbum(false);
        press(album, 0);
        // As for a file on the SD card: OK in the access dialog opens the folder picker, which leaves the album.
        album.showAccessDialog("SD card");
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        // The picker intent is kept so that its result can be fed back to the album.
        Intent picker = shadowOf(album).getNextStartedActivity();
        ActivityController<?> screen = PhotoVaultFixture.controller(album);
        // Leaving for the picker and coming back, as the system does.
        screen.pause().stop().restart();
        // The restore that the picked folder starts reads the selection on its thread after the screen resumed.
        List<Runnable> restore = new ArrayList<>();
        // Holds the restore task instead of running it, so that it can start only after the album
        // resumes.
        ShadowPausedAsyncTask.overrideExecutor(restore::add);
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A")));
        screen.resume();
        // Runs the held restore on a thread of its own and joins it, as the fixture's executor
        // does, but after resume.
        Thread worker = new Thread(restore.get(0));
        worker.start();
        worker.join();
        PhotoVaultFixture.idle();

        assertTrue(new File(photo.getOldPathUrl()).exists());
        assertTrue(vault.db.getHidePhotoDao().queryForAll().isEmpty());
    }
}

/*
 * Robolectric tests drive the movie player of the photo vault through its real screens. The
 * PhotoVaultFixture rule seeds hidden videos and their hide-movie rows, and static fixture helpers
 * open the album or player, confirm dialogs and hand results back. Each test then checks the files
 * on disk, the hide-movie table, the media scanner's saved paths and which activities are
 * finishing.
 */
package com.midaza.safefolder.securefolder.photoVallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.HideMovie;
import com.midaza.safefolder.securefolder.photoVallet.moviePlayerHelper.MoviePlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultMoviePlayerTest {

    /**
     * Each test instance gets its own rule, and the tests read stored rows through its db field.
     */
    @Rule
    public final PhotoVaultFixture vault = new PhotoVaultFixture();

    @Test
    public void unhideMovesTheVideoBackAndClosesThePlayer() throws Exception {
        HideMovie movie = vault.movie("Trips", "v.mp4");
        // With true, openItem opens the player for the item at position 0. The instanceof check
        // stops the test early if a different screen comes up.
        Activity player = PhotoVaultFixture.openItem(true, 0);
        assertTrue(player instanceof MoviePlayerActivity);

        player.findViewById(R.id.photo_unhide).performClick();
        PhotoVaultFixture.confirm();

        // After an unhide the file is back at its old path and the hidden copy is gone. The row is
        // deleted, and the old path is handed to the media scanner so the gallery sees the file
        // again.
        assertTrue(new File(movie.getOldPathUrl()).exists());
        assertFalse(new File(movie.getNewPathUrl()).exists());
        assertTrue(vault.db.getHideMovieDao().queryForAll().isEmpty());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(movie.getOldPathUrl()));
        assertTrue(player.isFinishing());
    }

    @Test
    public void deleteRemovesTheVideoAndTheAlbumReloads() throws Exception {
        HideMovie first = vault.movie("Trips", "v.mp4");
        // A second movie keeps the album non-empty after the delete, so it reloads instead of
        // closing.
        vault.movie("Trips", "w.mp4");
        PhotoActivity album = PhotoVaultFixture.openAlbum(true);
        PhotoVaultFixture.cell(album, R.id.recycler_photo_view, 0).findViewById(R.id.image_thumbnail).performClick();
        Activity player = PhotoVaultFixture.next(album);

        player.findViewById(R.id.photo_delete).performClick();
        PhotoVaultFixture.confirm();

        assertFalse(new File(first.getNewPathUrl()).exists());
        assertEquals(1, vault.db.getHideMovieDao().queryForAll().size());
        // Handing the player's result back to the album is what makes it reload its list from the
        // table.
        PhotoVaultFixture.returnTo(player, album);
        assertEquals(1, ((RecyclerView) album.findViewById(R.id.recycler_photo_view)).getAdapter().getItemCount());
        assertFalse(album.isFinishing());
    }

    @Test
    public void aTapOnPlayPausesTheVideoAndUnhidesNothing() throws Exception {
        vault.movie("Trips", "v.mp4");
        Activity player = PhotoVaultFixture.openItem(true, 0);
        ViewGroup movie = player.findViewById(R.id.player);
        // Child 1 of the player layout is taken as the controls layer and its child 0 as the play
        // button, so the test depends on this child order.
        View play = ((ViewGroup) movie.getChildAt(1)).getChildAt(0);
        int[] at = new int[2];
        play.getLocationInWindow(at);
        // Centre of the button in window coordinates. For example, a 96x96 button at (300, 800)
        // gives (348, 848).
        float x = at[0] + play.getWidth() / 2f, y = at[1] + play.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = player.getWindow().getDecorView();
        // The down and up events go through the decor view, so the window's own touch routing
        // decides which view gets the tap, as a real finger would.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        PhotoVaultFixture.idle();

        assertFalse(((VideoView) movie.getChildAt(0)).isPlaying());
        // No dialog at all means the tap reached neither the unhide nor the delete button.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

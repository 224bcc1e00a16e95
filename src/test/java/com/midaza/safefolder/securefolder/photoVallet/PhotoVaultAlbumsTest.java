/*
 * Robolectric tests for the albums screen, PhotoVideoActivity, in its photo mode and its video
 * mode. They cover how hidden items are grouped into albums by folder, and how items chosen in the
 * image picker library are moved into the vault. PhotoVaultFixture.media seeds files together with
 * MediaStoreFake rows for the picker to list. pickAll taps the hide button, chooses every cell the
 * picker shows and taps Done, and the tests then check files, table rows, MediaStoreFake and the
 * grid.
 */
package com.midaza.safefolder.securefolder.photoVallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.AppDriver;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.HideMovie;
import com.midaza.safefolder.securefolder.model.HidePhoto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultAlbumsTest {

    @Rule
    public final PhotoVaultFixture vault = new PhotoVaultFixture();

    private static PhotoVideoActivity open(boolean videos) {
        // The "isMovieTypeMedia" extra picks the video vault when true and the photo vault when
        // false.
        return PhotoVaultFixture.start(PhotoVideoActivity.class, new Intent().putExtra("isMovieTypeMedia", videos));
    }

    private static RecyclerView grid(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** Taps the hide button, then in the picker every cell and Done. */
    private static void pickAll(Activity vaultScreen, int hideButton, int count) throws Exception {
        // Both media read permissions are granted before the tap, so the screen's permission check
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        vaultScreen.findViewById(hideButton).performClick();
        Activity picker = PhotoVaultFixture.next(vaultScreen);
        RecyclerView cells = grid(picker, net.yazeed44.imagepicker.library.R.id.picker_grid);
        // The picker must list exactly the seeded items of this media type, as MediaStoreFake
        // returns them.
        assertEquals(count, cells.getAdapter().getItemCount());
        for (int i = 0; i < count; i++) {
            // Taps laid-out children, so every picked item must fit on screen.
            cells.getChildAt(i).performClick();
        }
        picker.findViewById(net.yazeed44.imagepicker.library.R.id.picker_done).performClick();
        PhotoVaultFixture.idle();
    }

    @Test
    public void albumsGroupTheHiddenPhotosByFolder() throws Exception {
        vault.photo("Camera", "a.jpg");
        vault.photo("Camera", "b.jpg");
        vault.photo("Trips", "c.jpg");

        RecyclerView albums = grid(open(false), R.id.recycler_view);
        // Three photos in two folders make two albums; each cell's words give the folder name
        // followed by its count.
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals("Camera2", AppDriver.words(albums.getChildAt(0)));
        assertEquals("Trips1", AppDriver.words(albums.getChildAt(1)));

        PhotoVideoActivity videos = open(true);
        assertEquals(View.GONE, videos.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(videos.getString(R.string.empty_video), AppDriver.words(videos.findViewById(R.id.vault_empty)));
    }

    @Test
    public void hidingAPickedPhotoMovesItIntoTheVault() throws Exception {
        File picked = PhotoVaultFixture.media("DCIM/Camera", "a.jpg", false);
        PhotoVideoActivity screen = open(false);
        pickAll(screen, R.id.fab_hide_photo, 1);

        // Only the last folder name is kept: DCIM/Camera/a.jpg goes to .images/Camera/a.jpg.
        File hidden = new File(Environment.getExternalStorageDirectory(), ".safefolderyellow/.images/Camera/a.jpg");
        assertFalse(picked.exists());
        assertTrue(hidden.exists());
        List<HidePhoto> rows = vault.db.getHidePhotoDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals(picked.getPath(), rows.get(0).getOldPathUrl());
        assertEquals(hidden.getPath(), rows.get(0).getNewPathUrl());
        assertEquals("Camera", rows.get(0).getParentDir());
        // Hiding also deleted the picked item's MediaStoreFake row.
        assertTrue(PhotoVaultFixture.MediaStoreFake.rows.isEmpty());
        assertEquals("Camera1", AppDriver.words(grid(screen, R.id.recycler_view).getChildAt(0)));
    }

    @Test
    public void hidingAPickedVideoMovesItIntoTheVideoVault() throws Exception {
        File picked = PhotoVaultFixture.media("Movies/Trips", "v.mp4", true);
        PhotoVideoActivity screen = open(true);
        pickAll(screen, R.id.fab_hide_video, 1);

        File hidden = new File(Environment.getExternalStorageDirectory(), ".safefolderyellow/.video/Trips/v.mp4");
        assertTrue(hidden.exists());
        List<HideMovie> rows = vault.db.getHideMovieDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals(hidden.getPath(), rows.get(0).getNewPathUrl());
        assertEquals(View.VISIBLE, grid(screen, R.id.recycler_view).getChildAt(0).findViewById(R.id.image_video_icon).getVisibility());
    }

    @Test
    public void hidingKeepsASameNamedPhotoApartAndSkipsAFileThatIsGone() throws Exception {
        PhotoVaultFixture.media("DCIM/Camera", "a.jpg", false);
        PhotoVaultFixture.media("Pictures/Camera", "a.jpg", false);
        // The file is deleted but its MediaStore row stays, so the picker still lists three items
        // and only two get hidden.
        PhotoVaultFixture.media("DCIM/Camera", "gone.jpg", false).delete();
        pickAll(open(false), R.id.fab_hide_photo, 3);

        List<HidePhoto> rows = vault.db.getHidePhotoDao().queryForAll();
        assertEquals(2, rows.size());
        for (HidePhoto row : rows) {
            String source = new File(row.getOldPathUrl()).getParentFile().getPath();
            // media() writes each file's folder path as its content, so each vault file must still
            // hold the content of its own source, even though both land in the Camera album.
            assertTrue(source, source.endsWith(new String(Files.readAllBytes(new File(row.getNewPathUrl()).toPath()))));
        }
    }
}

/*
 * Robolectric tests of the full-screen photo viewer reached from a photo album: delete, unhide,
 * rotate, slideshow and share. Photos are seeded through the PhotoVaultFixture rule. The album,
 * viewer and slideshow are opened by clicking through them in order, and returnTo carries each
 * result back as it would between real activities. Assertions cover the files, the hide-photo
 * table, the action bar title and which screens finish.
 */
package com.midaza.safefolder.securefolder.photoVallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.HidePhoto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultViewerTest {

    @Rule
    public final PhotoVaultFixture vault = new PhotoVaultFixture();

    @Test
    public void deleteRemovesThePhotoSwipedToAndTheAlbumReloads() throws Exception {
        vault.photo("Camera", "a.jpg");
        HidePhoto second = vault.photo("Camera", "b.jpg");
        PhotoActivity album = PhotoVaultFixture.openAlbum(false);
        PhotoVaultFixture.cell(album, R.id.recycler_photo_view, 0).findViewById(R.id.image_thumbnail).performClick();
        // The title counts from 1, so position 0 of 2 reads "1 of 2".
        PhotosPagerActivity viewer = (PhotosPagerActivity) PhotoVaultFixture.next(album);
        assertEquals("1 of 2", viewer.getSupportActionBar().getTitle());
        // Swiping changes which photo the buttons act on. The checks below show the delete hits
        // b.jpg, not the photo that was tapped.
        viewer.imagesPager.setCurrentItem(1);
        assertEquals("2 of 2", viewer.getSupportActionBar().getTitle());

        viewer.findViewById(R.id.photo_delete).performClick();
        PhotoVaultFixture.confirm();

        assertFalse(new File(second.getNewPathUrl()).exists());
        assertEquals(1, vault.db.getHidePhotoDao().queryForAll().size());
        // The viewer closes after a delete even though one photo is left. The album stays open and
        // reloads down to a single cell.
        assertTrue(viewer.isFinishing());
        PhotoVaultFixture.returnTo(viewer, album);
        assertEquals(1, ((RecyclerView) album.findViewById(R.id.recycler_photo_view)).getAdapter().getItemCount());
        assertFalse(album.isFinishing());
    }

    @Test
    public void unhideMovesThePhotoBackAndTheEmptyAlbumCloses() throws Exception {
        HidePhoto photo = vault.photo("Camera", "a.jpg");
        PhotoActivity album = PhotoVaultFixture.openAlbum(false);
        PhotoVaultFixture.cell(album, R.id.recycler_photo_view, 0).findViewById(R.id.image_thumbnail).performClick();
        Activity viewer = PhotoVaultFixture.next(album);

        viewer.findViewById(R.id.photo_unhide).performClick();
        PhotoVaultFixture.confirm();

        assertTrue(new File(photo.getOldPathUrl()).exists());
        assertTrue(vault.db.getHidePhotoDao().queryForAll().isEmpty());
        PhotoVaultFixture.returnTo(viewer, album);
        // With its only photo unhidden, the album has nothing left and finishes once the viewer's
        // result arrives.
        assertTrue(album.isFinishing());
    }

    @Test
    public void rotateTurnsTheShownPhotoByAQuarter() throws Exception {
        vault.photo("Camera", "a.jpg");
        Activity viewer = PhotoVaultFixture.openItem(false, 0);
        // Pages are tagged "view_tag" plus their position, so this finds the image view of page 0.
        SubsamplingScaleImageView page = ((ViewPager) viewer.findViewById(R.id.images_pager)).findViewWithTag("view_tag0");

        viewer.findViewById(R.id.photo_rotate).performClick();
        // Each press adds a quarter turn to the shown page: 0 to 90, then 90 to 180.
        assertEquals(90, page.getOrientation());
        viewer.findViewById(R.id.photo_rotate).performClick();
        assertEquals(180, page.getOrientation());
    }

    @Test
    public void slideshowStartsAtTheShownPhotoAndATapReturnsThere() throws Exception {
        vault.photo("Camera", "a.jpg");
        vault.photo("Camera", "b.jpg");
        // Opening at position 1 checks that the slideshow starts from the shown photo. After it
        // returns, the viewer is still at that photo.
        PhotosPagerActivity viewer = (PhotosPagerActivity) PhotoVaultFixture.openItem(false, 1);

        viewer.findViewById(R.id.photo_slideShow).performClick();
        Activity slideshow = PhotoVaultFixture.next(viewer);
        // A tap on the slider image ends the slideshow.
        slideshow.findViewById(R.id.photo_slider).performClick();

        assertTrue(slideshow.isFinishing());
        PhotoVaultFixture.returnTo(slideshow, viewer);
        assertEquals(1, viewer.imagesPager.getCurrentItem());
    }

    @Test
    public void shareSendsACopyThatBackDeletes() throws Exception {
        vault.photo("Camera", "a.jpg");
        Activity viewer = PhotoVaultFixture.openItem(false, 0);

        viewer.findViewById(R.id.photo_share).performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI goes through the app's FileProvider authority, package name plus
        // ".provider.fileprovider".
        assertEquals(viewer.getPackageName() + ".provider.fileprovider", stream.getAuthority());
        // Share writes a plain copy under the hidden .temp folder and sends that copy, not the
        // hidden original.
        File copy = new File(Environment.getExternalStorageDirectory(), ".safefolderyellow/.temp/a.jpg");
        assertTrue(copy.exists());

        // Leaving the viewer with back removes the temporary copy.
        viewer.onBackPressed();
        assertFalse(copy.exists());
    }
}

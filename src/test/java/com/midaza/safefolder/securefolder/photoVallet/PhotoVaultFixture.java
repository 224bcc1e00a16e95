package com.midaza.safefolder.securefolder.photoVallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.HideMovie;
import com.midaza.safefolder.securefolder.model.HidePhoto;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The vault's surroundings for a test: files on the external storage, vault rows, the MediaStore, and background tasks
 * that run on their own thread before the test goes on; and the screens a test opened, closed after it.
 */
class PhotoVaultFixture extends ExternalResource {

    DatabaseHelper db;

    @Override
    protected void before() {
        // ORMLite keeps its helper in a static field, which outlives a test whose screens were not destroyed.
        OpenHelperManager.setHelper(null);
        db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        MediaStoreFake.rows.clear();
        Robolectric.setupContentProvider(MediaStoreFake.class, MediaStore.AUTHORITY);
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A picture or video in the MediaStore, with its file. */
    static File media(String dir, String name, boolean video) throws IOException {
        File file = file(dir + "/" + name, dir);
        MediaStoreFake.rows.add(new Object[]{MediaStoreFake.rows.size() + 1, file.getPath(), video});
        return file;
    }

    /** The MediaStore's images and videos (_id, _data): what the picker lists and what hiding deletes. */
    public static class MediaStoreFake extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        private static boolean video(Uri uri) {
            return uri.getPath().contains("/video/");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            for (Object[] row : rows) {
                if (row[2].equals(video(uri))) {
                    cursor.addRow(new Object[]{row[0], row[1]});
                }
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = rows.size();
            if (uri.getPath().endsWith("/media")) {
                rows.removeIf(row -> row[2].equals(video(uri)) && String.valueOf(row[0]).equals(args[0]));
            }
            return before - rows.size();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static File file(String path, String text) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
        return file;
    }

    /** A photo already in the vault: its file under .images/album and its row. */
    HidePhoto photo(String album, String name) throws Exception {
        File hidden = file(".safefolderyellow/.images/" + album + "/" + name, name);
        String old = new File(Environment.getExternalStorageDirectory(), album + "/" + name).getPath();
        HidePhoto photo = new HidePhoto(1L, name, name, "image/jpeg", old, hidden.getPath(), hidden.length(), 1L, album);
        db.getHidePhotoDao().create(photo);
        return photo;
    }

    HideMovie movie(String album, String name) throws Exception {
        File hidden = file(".safefolderyellow/.video/" + album + "/" + name, name);
        String old = new File(Environment.getExternalStorageDirectory(), album + "/" + name).getPath();
        HideMovie movie = new HideMovie(1L, name, name, "video/mp4", old, hidden.getPath(), hidden.length(), 1L, album, 0L);
        db.getHideMovieDao().create(movie);
        return movie;
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
        screens.add(controller);
        return controller.setup().get();
    }

    /** The controller of a screen opened here, to take it through its lifecycle. */
    static ActivityController<?> controller(Activity screen) {
        return screens.stream().filter(c -> c.get() == screen).findFirst().get();
    }

    /** The screen that {@code from} started last, created as the system would. */
    static Activity next(Activity from) throws ClassNotFoundException {
        idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        return start(screen, started);
    }

    /** Hands the result of a screen that closed back to the screen that started it, as going back does. */
    static void returnTo(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** The albums screen, then a tap on the first album. */
    static PhotoActivity openAlbum(boolean videos) throws Exception {
        Activity albums = start(PhotoVideoActivity.class, new Intent().putExtra("isMovieTypeMedia", videos));
        cell(albums, R.id.recycler_view, 0).findViewById(R.id.album_thumbnail).performClick();
        return (PhotoActivity) next(albums);
    }

    /** An album, then a tap on one of its photos or videos. */
    static Activity openItem(boolean videos, int position) throws Exception {
        PhotoActivity album = openAlbum(videos);
        cell(album, R.id.recycler_photo_view, position).findViewById(R.id.image_thumbnail).performClick();
        return next(album);
    }

    static View cell(Activity screen, int grid, int position) {
        return ((RecyclerView) screen.findViewById(grid)).getChildAt(position);
    }

    static void menu(Activity screen, int item) {
        shadowOf(screen).getOptionsMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** OK in the confirmation dialog the screen shows. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Closes the screens and lets Glide's and the screens' last work finish, so that none of it runs in the next test. */
    @Override
    protected void after() {
        Glide.tearDown();
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
        idle();
        OpenHelperManager.releaseHelper();
        OpenHelperManager.setHelper(null);
    }
}

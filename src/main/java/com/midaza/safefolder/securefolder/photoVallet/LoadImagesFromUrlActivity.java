/*
 * Shows the passed addresses as a multiple-choice list, and the load button hands the ticked ones
 * to LoadTask, which runs loadImage for each on a worker thread. loadImage downloads to a
 * temporary file and keeps it only if BitmapFactory can read its size. It then renames the file
 * with fileName and records a HidePhoto row through the lazily opened DatabaseHelper.
 * updateLoadButton keeps the button's label and enabled state in step with the ticked count.
 * onDestroy cancels the task and releases the helper only if one was obtained.
 */
package com.midaza.safefolder.securefolder.photoVallet;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.album.adapter.ClickDisabler;
import app.album.adapter.ClickEnabler;
import app.album.adapter.ProgressPublisher;
import app.handlers.FaceDownSensorActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.HidePhoto;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;

/**
 * Lists the resource addresses LoadUrlActivity collected from a web page ("LoadImages" extra),
 * all ticked. The load button downloads the ticked ones into the image vault album
 * ".safefolderyellow/.images/Web Images", keeping only what decodes as an image, and adds a
 * HidePhoto row for each, the same as a photo hidden from the gallery. Unhiding such a photo
 * moves it to the public Download folder.
 */
public class LoadImagesFromUrlActivity extends FaceDownSensorActivity implements View.OnClickListener {
    public static final String ALBUM = "Web Images";

    /**
     * Position i in the list view shows imageUrls.get(i), so checked positions index straight into
     * this list.
     */
    public ArrayList<String> imageUrls;
    public ListView imageList;
    public ProgressBar progressBar;
    public Button loadButton;
    public LoadTask loadTask;
    public DatabaseHelper databaseHelper;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_load_images_from_url);
        imageList = findViewById(R.id.list_images);
        progressBar = findViewById(R.id.progress_load);
        loadButton = findViewById(R.id.button_load);

        // LoadUrlActivity sends null until a page has started loading, and a page may load the
        // same resource twice.
        Serializable extra = getIntent().getSerializableExtra("LoadImages");
        imageUrls = new ArrayList<>();
        if (extra instanceof ArrayList) {
            // The LinkedHashSet drops repeats but keeps first-seen order, so the list order
            // matches the order the page loaded them.
            imageUrls.addAll(new LinkedHashSet<>((ArrayList<String>) extra));
        }

        imageList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        imageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, imageUrls));
        // Everything starts ticked. setItemChecked fires no click, so the button is refreshed by
        // hand at the end of onCreate.
        for (int i = 0; i < imageUrls.size(); i++) {
            imageList.setItemChecked(i, true);
        }
        // ListView updates the check state before calling this listener, so the count read here
        // already includes the tap.
        imageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateLoadButton();
            }
        });
        loadButton.setOnClickListener(this);
        updateLoadButton();
    }

    public final ArrayList<String> getSelectedUrls() {
        ArrayList<String> selected = new ArrayList<>();
        // The null check covers a list without a choice mode; here it is always multiple.
        SparseBooleanArray checked = imageList.getCheckedItemPositions();
        for (int i = 0; i < imageUrls.size(); i++) {
            if (checked != null && checked.get(i)) {
                selected.add(imageUrls.get(i));
            }
        }
        return selected;
    }

    public final void updateLoadButton() {
        int count = getSelectedUrls().size();
        loadButton.setText("Load " + count + " into the vault");
        // With nothing ticked the button is disabled, e.g. "Load 0 into the vault".
        loadButton.setEnabled(count > 0);
    }

    @Override
    public void onClick(View v) {
        if (v == loadButton) {
            // Ignores presses while a task is pending or running, so two tasks never write into
            // the album at once.
            if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                return;
            }
            ArrayList<String> selected = getSelectedUrls();
            if (selected.isEmpty()) {
                Toast.makeText(this, "Select at least one image", Toast.LENGTH_SHORT).show();
                return;
            }
            loadTask = new LoadTask();
            loadTask.execute(selected.toArray(new String[0]));
        }
    }

    /**
     * Synchronized and lazy because the first call normally comes from LoadTask's worker thread
     * inside loadImage.
     */
    public final synchronized DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Downloads one address into the album and records it. Returns false for anything that is not
     * an http(s) address, fails to download or does not decode as an image.
     */
    public final boolean loadImage(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        // A File with a parent and a child that starts with "/" still resolves under the parent,
        // giving external storage/.safefolderyellow/.images/Web Images.
        File folder = new File(Environment.getExternalStorageDirectory(), "/.safefolderyellow/.images/" + ALBUM);
        // isDirectory is checked first because mkdirs returns false when the folder already
        // exists.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        // nanoTime gives each download its own temporary name, so an earlier failure cannot
        // collide with this one.
        File temp = new File(folder, "download_" + System.nanoTime() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            // Any status but 200 is rejected before the temporary file is opened, so nothing is
            // left to delete.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Pages load scripts, fonts and documents too; only what decodes as an image is kept.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read: decodeFile returns no bitmap, but outWidth and outHeight are
        // filled in, or set to -1 when the bytes are not an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(temp.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            temp.delete();
            return false;
        }
        // May be null when the type is not known; fileName then adds no extension.
        String mimeType = options.outMimeType;
        File target = new File(folder, fileName(url, mimeType));
        if (target.exists()) {
            // A clash gets a millisecond prefix, e.g. "<millis>_photo.jpg", and is not checked a
            // second time.
            target = new File(folder, System.currentTimeMillis() + "_" + target.getName());
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            return false;
        }
        // mediaStoreId is 0 because the file never had a MediaStore entry. Title and display name
        // are both the final file name, and parentDir ALBUM puts it in the Web Images album.
        String oldPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                target.getName()).getPath();
        HidePhoto photo = new HidePhoto(0L, target.getName(), target.getName(), mimeType, oldPath,
                target.getPath(), target.length(), new Date().getTime(), ALBUM);
        try {
            getDatabaseHelper().getHidePhotoDao().create(photo);
        } catch (SQLException e) {
            e.printStackTrace();
            // Without its row the file would not appear in any album, so it is removed.
            target.delete();
            return false;
        }
        return true;
    }

    /**
     * A safe file name from the address's last path segment, with an extension from the image
     * type when it has none, e.g. "https://host/a/photo%201.jpg?w=80" gives "photo_1.jpg".
     */
    public static String fileName(String url, String mimeType) {
        String name = Uri.parse(url).getLastPathSegment();
        name = name == null ? "" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        // Empty or hidden names get a prefix, e.g. "" becomes "image" and ".png" becomes
        // "image.png".
        if (name.isEmpty() || name.startsWith(".")) {
            name = "image" + name;
        }
        // A name with any dot is left alone. "pic" with "image/png" becomes "pic.png", but "v1.2"
        // gets no extension.
        if (!name.contains(".") && mimeType != null && mimeType.contains("/")) {
            name = name + "." + mimeType.substring(mimeType.indexOf('/') + 1);
        }
        return name;
    }

    /**
     * Moves the given addresses into the vault, reporting progress in percent. The load button is
     * unclickable while it runs.
     */
    public class LoadTask extends AsyncTask<String, Integer, Integer> {
        /**
         * The enclosing activity serves as the Context for toasts and the backup start.
         */
        public final LoadImagesFromUrlActivity outer = LoadImagesFromUrlActivity.this;

        /**
         * Lets code outside the task reach the protected publishProgress.
         */
        public static void publishProgressOf(LoadTask task, Integer[] values) {
            task.publishProgress(values);
        }

        @Override
        protected void onPreExecute() {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(String... urls) {
            // doInBackground runs off the UI thread, so view changes are posted back with
            // runOnUiThread.
            runOnUiThread(new ClickDisabler(this));
            int loaded = 0;
            for (int i = 0; i < urls.length; i++) {
                // cancel(false) from onDestroy does not stop the download in progress; the loop
                // ends before the next address.
                if (isCancelled() || isFinishing()) {
                    break;
                }
                if (loadImage(urls[i])) {
                    loaded++;
                }
                // Integer percent after each address, e.g. three addresses give 33, 66 and 100.
                publishProgress((i + 1) * 100 / urls.length);
            }
            runOnUiThread(new ProgressPublisher(this));
            if (loaded > 0) {
                SafeFolderBackupService.startBackup(outer);
            }
            return loaded;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressBar.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer loaded) {
            runOnUiThread(new ClickEnabler(this));
            progressBar.setVisibility(View.GONE);
            // The screen closes only when at least one image was stored; otherwise it stays open
            // so the user can retry.
            if (loaded > 0) {
                Toast.makeText(outer, loaded + " images moved to the vault", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(outer, "No images could be loaded", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            // AsyncTask skips onPostExecute for a cancelled task, so no toast or finish follows a
            // destroyed screen.
            loadTask.cancel(false);
        }
        // releaseHelper is called only when getHelper was, keeping OpenHelperManager's count
        // balanced.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }
}

// Stands in for the picker screen of the image picker library (net.yazeed44.imagepicker, not served).
package net.yazeed44.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.yazeed44.imagepicker.library.R;
import net.yazeed44.imagepicker.model.ImageEntry;
import net.yazeed44.imagepicker.util.Picker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A grid of the device's images and/or videos (MediaStore), newest first. In multiple mode taps
 * toggle a check and the button hands the checked entries to the PickListener; in single mode the
 * tapped entry goes at once. Back reports onCancel.
 */
public class PickerActivity extends BaseActivity {
    /**
     * Lists the device's images and/or videos from MediaStore in one flat three-column grid,
     * newest first. The listener handed to start waits in a static field until onCreate takes it,
     * so each call to start belongs to the single screen it opens. Entries load only once the read
     * permissions for the current Android version are granted. The first of deliver and Back takes
     * the listener and clears it, so at most one of onPickedSuccessfully and onCancel reaches it.
     * Thumbnails are decoded one at a time on a background thread and shown only if the cell still
     * holds that entry.
     */
    public static final String EXTRA_THEME = "picker_theme";
    public static final String EXTRA_MULTIPLE = "picker_multiple";
    public static final String EXTRA_IMAGES = "picker_images";
    public static final String EXTRA_VIDEOS = "picker_videos";
    public static final String EXTRA_BACK_BUTTON = "picker_back_button";

    private static final int REQUEST_READ_MEDIA = 1;
    private static final int THUMBNAIL_SIZE = 256;

    /**
     * The listener cannot travel in the intent, so it waits here for the screen it started.
     */
    private static Picker.PickListener pendingListener;

    private final List<ImageEntry> entries = new ArrayList<>();
    private final ArrayList<ImageEntry> picked = new ArrayList<>();
    private final ExecutorService thumbnailLoader = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Picker.PickListener listener;
    private boolean multiple, imagesEnabled, videosEnabled;
    private Button doneButton;
    private View emptyView;
    private EntryAdapter adapter;

    public static void start(Context context, Intent intent, Picker.PickListener listener) {
        pendingListener = listener;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        listener = pendingListener;
        pendingListener = null;
        multiple = getIntent().getBooleanExtra(EXTRA_MULTIPLE, false);
        imagesEnabled = getIntent().getBooleanExtra(EXTRA_IMAGES, true);
        videosEnabled = getIntent().getBooleanExtra(EXTRA_VIDEOS, false);

        setContentView(R.layout.picker_activity);
        setTitle(imagesEnabled ? R.string.picker_title_images : R.string.picker_title_videos);
        if (getSupportActionBar() != null && getIntent().getBooleanExtra(EXTRA_BACK_BUTTON, false)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        emptyView = findViewById(R.id.picker_empty);
        doneButton = findViewById(R.id.picker_done);
        doneButton.setVisibility(multiple ? View.VISIBLE : View.GONE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
        updateDoneButton();

        RecyclerView grid = findViewById(R.id.picker_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.image_spacing)));
        adapter = new EntryAdapter();
        grid.setAdapter(adapter);

        String[] permissions = readPermissions();
        if (hasPermissions(permissions)) {
            loadEntries();
        } else {
            requestPermissions(permissions, REQUEST_READ_MEDIA);
        }
    }

    private String[] readPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        List<String> permissions = new ArrayList<>();
        if (imagesEnabled) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        if (videosEnabled) {
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        }
        return permissions.toArray(new String[0]);
    }

    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_MEDIA && hasPermissions(permissions)) {
            loadEntries();
        }
    }

    private void loadEntries() {
        entries.clear();
        if (imagesEnabled) {
            queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        }
        if (videosEnabled) {
            queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void queryMedia(Uri uri, boolean isVideo) {
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path != null) {
                    entries.add(new ImageEntry(cursor.getLong(0), path, isVideo));
                }
            }
        }
    }

    private void onEntryClicked(ImageEntry entry, int position) {
        if (!multiple) {
            picked.clear();
            picked.add(entry);
            deliver();
            return;
        }
        if (!picked.remove(entry)) {
            picked.add(entry);
        }
        adapter.notifyItemChanged(position);
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText(getString(R.string.picker_done, picked.size()));
        doneButton.setEnabled(!picked.isEmpty());
    }

    private void deliver() {
        Picker.PickListener pickListener = listener;
        listener = null;
        if (pickListener != null) {
            pickListener.onPickedSuccessfully(new ArrayList<>(picked));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        Picker.PickListener pickListener = listener;
        listener = null;
        if (pickListener != null) {
            pickListener.onCancel();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        thumbnailLoader.shutdownNow();
        super.onDestroy();
    }

    /**
     * Decodes a small thumbnail off the main thread, and sets it if the cell still shows that entry.
     */
    private void loadThumbnail(final ImageView view, final ImageEntry entry) {
        view.setTag(entry.path);
        view.setImageDrawable(null);
        thumbnailLoader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = entry.isVideo
                        ? ThumbnailUtils.createVideoThumbnail(entry.path, MediaStore.Images.Thumbnails.MINI_KIND)
                        : decodeSampled(entry.path);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && entry.path.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= THUMBNAIL_SIZE
                && options.outHeight / (sampleSize * 2) >= THUMBNAIL_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private class EntryAdapter extends RecyclerView.Adapter<EntryHolder> {

        @Override
        public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EntryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final EntryHolder holder, int position) {
            final ImageEntry entry = entries.get(position);
            loadThumbnail(holder.thumbnail, entry);
            holder.videoBadge.setVisibility(entry.isVideo ? View.VISIBLE : View.GONE);
            holder.check.setVisibility(picked.contains(entry) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEntryClicked(entry, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    private static class EntryHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail, videoBadge, check;

        EntryHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.picker_thumbnail);
            videoBadge = itemView.findViewById(R.id.picker_video_badge);
            check = itemView.findViewById(R.id.picker_check);
        }
    }
}

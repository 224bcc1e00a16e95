/*
 * Shows a grid of hidden photos or hidden videos for one folder and lets the user restore selected
 * items to their original paths or delete them. The rows are loaded from the ORMLite database by a
 * folder name taken from the launching intent. setupAdapter builds the grid adapter and the dialog
 * texts from that intent. The unlock button and the delete menu item open confirmation dialogs
 * that start RestoreTask or DeleteTask, which move or remove files off the main thread, delete the
 * matching rows, post list removals back to the main thread, then redraw the grid and may leave
 * the screen. A tree URI saved in preferences decides whether a restore must first ask for SD card
 * write access through the system folder picker.
 */
package com.midaza.safefolder.securefolder.photoVallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import core.kit.feature.config.AdConfigViewModel;
import app.album.adapter.BannerConfigListener;
import app.album.adapter.PhotoGridAdapter;
import app.handlers.FaceDownSensorActivity;
import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.HideMovie;
import com.midaza.safefolder.securefolder.model.HidePhoto;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import net.yazeed44.imagepicker.ui.SpacesItemDecoration;

public class PhotoActivity extends FaceDownSensorActivity {
    public Dialog permissionDialog = null;
    /**
     * Tree URI stored in preferences under R.string.uri. When it is non-null, the unlock flow
     * skips the SD card check and starts RestoreTask directly.
     */
    public Uri rootUri = null;
    /**
     * URI returned by the folder picker (request code 10). It is kept across picker results, and
     * its being non-null decides whether a non-OK result rewrites the stored preference.
     */
    public Uri pickedUri = null;
    public RecyclerView recyclerView;
    /**
     * Filled by loadPhotos and loadMovies. When non-null, the same reference is handed to the
     * adapter. RestoreTask removes entries from it on the main thread, and an empty size after a
     * restore closes the screen.
     */
    public ArrayList<HidePhoto> photos;
    public ArrayList<HideMovie> movies;
    public PhotoGridAdapter adapter;
    public ImageView fabUnlock;
    public MenuItem selectAllItem;
    public MenuItem deselectAllItem;
    public MenuItem deleteItem;
    public MenuItem searchItem;
    public MenuItem infoItem;
    /**
     * Set by the unlock confirmation when any selected item's original path is on the SD card. It
     * is reset to false before each check.
     */
    public boolean photoNeedsAccess = false;
    public boolean movieNeedsAccess = false;
    /**
     * Dialog texts chosen by setupAdapter for the photo or the video case. They are read each time
     * the confirm and delete dialogs are built.
     */
    public String deleteMessage;
    public String alertMessage;
    public String titleText;
    public String deleteTitle;
    public AlertDialog deleteDialog;
    public AlertDialog confirmDialog;
    public RelativeLayout progressLayout;
    public ProgressBar progressBar;
    public AppPreferences prefs4;
    public AdConfigViewModel consentManager;
    public LinearLayout bannerContainer;
    public FrameLayout admobContainer;
    /**
     * Filled lazily by getDatabaseHelper, loadPhotos or loadMovies, and released in onDestroy.
     */
    public DatabaseHelper databaseHelper = null;

    /**
     * Returns the cached helper, fetching it from OpenHelperManager on first use. onDestroy
     * releases it and resets the field, so a later call fetches again. Both background tasks call
     * this as well as main-thread code.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper =
                    OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Queries hidden videos whose parentDir column equals parentName, stores them in the movies
     * field and returns that field. On SQLException the trace is printed and the field keeps its
     * earlier value, which is null if nothing was loaded before, so callers must handle null.
     */
    public final ArrayList<HideMovie> loadMovies(String parentName, Context context) {
        try {
            if (databaseHelper == null) {
                databaseHelper =
                        OpenHelperManager.getHelper(context, DatabaseHelper.class);
            }

            movies = (ArrayList<HideMovie>) databaseHelper.getHideMovieDao().queryBuilder()
                    .where().eq("parentDir", parentName).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return movies;
    }

    /**
     * Works like loadMovies but for hidden photos, storing the result in photos. For example, a
     * parentName of "Trips" returns only rows whose parentDir is exactly "Trips".
     */
    public final ArrayList<HidePhoto> loadPhotos(String parentName, Context context) {
        try {
            if (databaseHelper == null) {
                databaseHelper =
                        OpenHelperManager.getHelper(context, DatabaseHelper.class);
            }

            photos = (ArrayList<HidePhoto>) databaseHelper.getHidePhotoDao().queryBuilder()
                    .where().eq("parentDir", parentName).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return photos;
    }

    /**
     * Builds and shows a dialog that asks the user to pick the root of the named volume. OK opens
     * the system document tree picker with request code 10, whose answer onActivityResult handles.
     * Cancel only closes the dialog.
     */
    public void showAccessDialog(String sd_card_title) {

        Dialog dialog = new Dialog(this);
        dialog.setTitle("Write Access Required");
        LayoutInflater inf = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inf.inflate(R.layout.access_permission, null);
        dialog.setContentView(view);
        TextView msg = (TextView) view.findViewById(R.id.description);
        msg.setText("Please choose the root directory of " + sd_card_title + " to grant write access to operate");
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        imageView.setImageResource(R.drawable.sd_operate_step);
        Button okButton = (Button) view.findViewById(R.id.okbtn);
        Button cancelButton = (Button) view.findViewById(R.id.cancelbtn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field points at this same dialog, because it is assigned below before the
                // dialog is shown.
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                // Let the user pick the SD card root to grant write access
                Intent intent = null;
                try {
                    // If no app handles the picker intent, the exception is swallowed and nothing
                    // more happens. The dialog is already closed at that point.
                    intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    PhotoActivity.this.startActivityForResult(intent, 10);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
            }
        });
        dialog.create();
        // Kept in the field so that both button handlers above can dismiss it.
        permissionDialog = dialog;
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Reads the folder name and two type flags from the intent and saves the folder name through
     * FacebookAdHelper. It then loads the matching rows, sets the restore and delete texts, and
     * installs a new PhotoGridAdapter on the grid. The photo block runs first, so when both flags
     * are true the video adapter replaces the photo one. When neither flag is set, the previous
     * adapter is attached again. Exceptions are printed, not thrown.
     */
    public final void setupAdapter(Intent data) {
        String parentDir = data.getStringExtra("parent_dir");
        FacebookAdHelper.saveParentDir(this, parentDir);
        boolean hideImage = data.getBooleanExtra("image_file_path", false);
        boolean hideMovie = data.getBooleanExtra("video_file_path", false);
        try {
            if (hideImage) {
                fabUnlock.setVisibility(View.VISIBLE);
                photos = loadPhotos(parentDir, this);
                titleText = getResources().getString(R.string.move_to_gallery);
                deleteMessage = getResources().getString(R.string.delete_datas);
                deleteTitle = getResources().getString(R.string.delete_img);
                alertMessage = getResources().getString(R.string.alert_for_images);
                // A null list from a failed query becomes an empty grid instead of a null
                // argument.
                if (photos != null) {
                    adapter = new PhotoGridAdapter(this, photos, null, recyclerView);
                } else {
                    adapter = new PhotoGridAdapter(this, new ArrayList<HidePhoto>(), null, recyclerView);
                }
            }

            if (hideMovie) {
                fabUnlock.setVisibility(View.VISIBLE);
                titleText = getResources().getString(R.string.move_to_gallery);
                deleteMessage = getResources().getString(R.string.delete_msg_trash_video);
                deleteTitle = getResources().getString(R.string.delete_video);
                movies = loadMovies(parentDir, this);
                alertMessage = getResources().getString(R.string.alert_for_videos);
                if (movies != null) {
                    adapter = new PhotoGridAdapter(this, null, movies, recyclerView);
                } else {
                    adapter = new PhotoGridAdapter(this, null, new ArrayList<HideMovie>(), recyclerView);
                }
            }
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles three request codes. Codes 5550 and 1250 rebuild the grid from the returned intent
     * and leave the screen when the reloaded list is empty. Code 10 is the tree picker opened by
     * showAccessDialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5550 && resultCode == RESULT_OK) {
            setupAdapter(data);
            Log.d("PHOTOVIDEORRRR==>>", "onActivityResult: ");
            // Only the video list is checked for code 5550, and only the photo list for code 1250.
            // Each list reflects the returned intent only when that intent set the matching flag.
            if (movies.size() == 0) {
                try {
                    // onBackPressed is skipped while the activity is finishing, and an
                    // IllegalStateException it throws is ignored.
                    if (!isFinishing()) {
                        onBackPressed();
                    }
                } catch (IllegalStateException e) {
                }
            }
        }

        if (requestCode == 1250 && resultCode == RESULT_OK) {
            setupAdapter(data);
            Log.d("PHOTOVIDEORRRR==>>", "onActivityResult:22 ");
            if (photos.size() == 0) {
                Log.d("PHOTOVIDEORRRR==>>", "onActivityResult:22 ");
                try {
                    if (!isFinishing()) {
                        onBackPressed();
                    }
                } catch (IllegalStateException e) {
                }
            }
        }

        // Result of the document tree picker opened from the access dialog
        if (requestCode == 10) {
            // With a null intent, nothing in this block runs, so no restore starts.
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    pickedUri = data.getData();
                    if (pickedUri != null) {
                        // The picked tree URI replaces the stored value under R.string.uri.
                        prefs4.putString(R.string.uri, pickedUri.toString()).commit();
                    }
                }
                // On a non-OK result after an earlier successful pick, the stored value is
                // rewritten with the current rootUri.
                if (resultCode != Activity.RESULT_OK && pickedUri != null) {
                    prefs4.putString(R.string.uri, rootUri.toString()).commit();
                }
                // rootUri is re-read from preferences in every case. The restore then starts
                // whether or not a folder was granted.
                rootUri = Uri.parse(prefs4.getString(R.string.uri));
                new RestoreTask().execute();
            }
        }
    }

    /**
     * Pass-through to the superclass. onActivityResult and both tasks call it to leave the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Sets up the layout, the banner ads, the saved tree URI and the grid. It then loads the first
     * list from the launching intent and wires the unlock button to a confirmation dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_photo);

        // Setup AdConfig
        consentManager = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        admobContainer = findViewById(R.id.banner_admob);

        // Add Observers
        consentManager.a().addOnCompleteListener(this, new BannerConfigListener(this));

        // The same preferences object is used later in onActivityResult. A null stored value
        // leaves rootUri null, which sends the unlock flow through the SD card check.
        prefs4 = new AppPreferences(this);
        String root = prefs4.getString(R.string.uri);
        if (root != null) {
            rootUri = Uri.parse(root);
        }

        recyclerView = findViewById(R.id.recycler_photo_view);
        fabUnlock = findViewById(R.id.fab_unlock);
        progressLayout = findViewById(R.id.progress_layout);
        progressBar = findViewById(R.id.progressBar);
        fabUnlock.setVisibility(View.GONE);

        // The column count comes from an integer resource. GridLayoutManager extends
        // LinearLayoutManager, which makes the cast on the next statement valid.
        RecyclerView.LayoutManager recyclerViewLayoutLayoutManager =
                new GridLayoutManager(this, getResources().getInteger(R.integer.num_columns_images));

        ((LinearLayoutManager) recyclerViewLayoutLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.image_spacing)));

        recyclerView.setLayoutManager(recyclerViewLayoutLayoutManager);

        // The button is hidden above and shown again here, so it is visible before setupAdapter
        // runs.
        fabUnlock.setVisibility(View.VISIBLE);

        // Setup the adapter
        if (getIntent().getExtras() != null) {
            // Without extras, no adapter is attached here, and onResume makes the same check.
            setupAdapter(getIntent());
        }
        // Opens a non-cancelable confirmation using titleText and alertMessage from setupAdapter.
        // Its OK button restores the current selection.
        fabUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(PhotoActivity.this);
                View v = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(v);
                TextView text_title = v.findViewById(R.id.text_title);
                TextView text_ok = v.findViewById(R.id.text_ok);
                TextView text_close = v.findViewById(R.id.text_close);
                TextView text_message = v.findViewById(R.id.text_data);
                text_title.setText(titleText);
                text_message.setText(alertMessage);

                text_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();

                        // With a stored tree URI, the restore starts at once. Without it, selected
                        // photos are checked first, and videos only when no photo is selected. One
                        // item whose original path is on the SD card is enough to ask for access.
                        // In that case the restore starts only after the picker answers.
                        if (rootUri != null) {
                            new RestoreTask().execute();
                        } else {
                            if (adapter.selectedPhotos.size() > 0) {
                                photoNeedsAccess = false;
                                for (HidePhoto photo : adapter.selectedPhotos) {
                                    File file = new File(photo.getOldPathUrl());
                                    if (FacebookAdHelper.isOnSdCard(file)) {
                                        photoNeedsAccess = true;
                                    }
                                }
                                if (photoNeedsAccess) {
                                    showAccessDialog(FacebookAdHelper.getSdCardPath());
                                } else {
                                    new RestoreTask().execute();
                                }
                            } else if (adapter.selectedMovies.size() > 0) {
                                movieNeedsAccess = false;
                                for (HideMovie movie : adapter.selectedMovies) {
                                    File file = new File(movie.getOldPathUrl());
                                    if (FacebookAdHelper.isOnSdCard(file)) {
                                        movieNeedsAccess = true;
                                    }
                                }
                                if (movieNeedsAccess) {
                                    showAccessDialog(FacebookAdHelper.getSdCardPath());
                                    Log.i("TAG", "onOptionsItemSelected: Check sd card Mounted===>" + FacebookAdHelper.getSdCardPath());
                                } else {
                                    new RestoreTask().execute();
                                }
                            }
                        }
                    }
                });

                text_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });

                // Because the dialog is not cancelable, only the two text buttons close it. It is
                // kept in confirmDialog so those handlers and onPause can dismiss it.
                confirmDialog = builder.create();
                confirmDialog.setCancelable(false);

                DebugLog.setWindowBackground(0, confirmDialog.getWindow());
                confirmDialog.getWindow().setGravity(Gravity.CENTER);
                confirmDialog.show();
            }
        });
    }

    /**
     * Caches the menu items that onOptionsItemSelected shows and hides. The search item starts
     * hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_info_menu, menu);

        deleteItem = menu.findItem(R.id.action_delete);
        deselectAllItem = menu.findItem(R.id.action_deselect_all);
        selectAllItem = menu.findItem(R.id.action_select_all);
        searchItem = menu.findItem(R.id.listsearch);
        infoItem = menu.findItem(R.id.action_info);
        searchItem.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Starts the backup service, then releases the database helper. The field is set to null so a
     * released helper is never reused.
     */
    @Override
    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);

        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    /**
     * First recomputes which menu items are visible from the adapter's current selection, then
     * acts on the tapped item. Because the visibility pass runs before the action, it reflects the
     * selection as it was before this tap.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        searchItem.setVisible(false);

        if (adapter != null) {
            // An empty grid leaves only Select all visible.
            if (adapter.getItemCount() == 0) {
                selectAllItem.setVisible(true);
                deselectAllItem.setVisible(false);
                deleteItem.setVisible(false);
                searchItem.setVisible(false);
                infoItem.setVisible(false);
                fabUnlock.setVisibility(View.VISIBLE);
            } else {
                // Photos are tested before videos. A selection the same size as the whole list
                // counts as all selected and shows Deselect all and Delete. A smaller non-empty
                // selection reaches the <= branch and shows Select all, Deselect all and Delete
                // together. For example, with 3 of 5 photos selected, the first test fails (3 !=
                // 5) and the second passes (3 <= 5).
                if ((adapter.selectedPhotos.size() != 0 && adapter.selectedPhotos != null) &&
                        (photos.size() != 0 && photos != null) &&
                        (adapter.selectedPhotos.size() == photos.size())) {
                    adapter.selectionMode = true;
                    adapter.allSelected = true;
                    adapter.actionBarVisible = true;

                    selectAllItem.setVisible(false);
                    deselectAllItem.setVisible(true);
                    deleteItem.setVisible(true);
                    searchItem.setVisible(false);
                    infoItem.setVisible(false);

                    searchItem.setVisible(false);
                    infoItem.setVisible(false);
                } else if ((adapter.selectedPhotos.size() != 0 && adapter.selectedPhotos != null) &&
                        (photos.size() != 0 && photos != null) &&
                        (adapter.selectedPhotos.size() <= photos.size())) {
                    adapter.selectionMode = false;
                    adapter.allSelected = false;
                    adapter.actionBarVisible = false;

                    selectAllItem.setVisible(true);
                    deselectAllItem.setVisible(true);
                    deleteItem.setVisible(true);
                    searchItem.setVisible(false);
                    infoItem.setVisible(false);

                    searchItem.setVisible(false);
                    infoItem.setVisible(false);
                } else if ((adapter.selectedPhotos.size() != 0 && adapter.selectedPhotos != null) &&
                        (photos.size() != 0 && photos != null) &&
                        (adapter.selectedPhotos.size() == 0)) {
                    adapter.selectionMode = false;
                    adapter.allSelected = false;
                    adapter.actionBarVisible = false;

                    selectAllItem.setVisible(true);
                    deselectAllItem.setVisible(false);
                    deleteItem.setVisible(false);
                    searchItem.setVisible(false);
                    infoItem.setVisible(false);

                    searchItem.setVisible(false);
                    infoItem.setVisible(false);
                } else if ((adapter.selectedMovies.size() != 0 && adapter.selectedMovies != null) &&
                        (movies.size() != 0 && movies != null) &&
                        (adapter.selectedMovies.size() == movies.size())) {
                    adapter.selectionMode = true;
                    adapter.allSelected = true;
                    adapter.actionBarVisible = true;

                    selectAllItem.setVisible(false);
                    deselectAllItem.setVisible(true);
                    deleteItem.setVisible(true);
                    searchItem.setVisible(false);
                    infoItem.setVisible(false);
                    searchItem.setVisible(false);
                } else if ((adapter.selectedMovies.size() != 0 && adapter.selectedMovies != null) &&
                        (movies.size() != 0 && movies != null) &&
                        (adapter.selectedMovies.size() <= movies.size())) {
                    adapter.selectionMode = false;
                    adapter.allSelected = false;
                    adapter.actionBarVisible = false;

                    selectAllItem.setVisible(true);
                    deselectAllItem.setVisible(true);
                    deleteItem.setVisible(true);
                    searchItem.setVisible(false);
                    infoItem.setVisible(false);
                    searchItem.setVisible(false);
                } else if ((adapter.selectedMovies.size() != 0 && adapter.selectedMovies != null) &&
                        (movies.size() != 0 && movies != null) &&
                        (adapter.selectedMovies.size() == 0)) {
                    adapter.selectionMode = false;
                    adapter.allSelected = false;
                    adapter.actionBarVisible = false;

                    selectAllItem.setVisible(true);
                    deselectAllItem.setVisible(false);
                    deleteItem.setVisible(false);
                    searchItem.setVisible(false);
                    infoItem.setVisible(false);

                    searchItem.setVisible(false);
                } else {
                    // Reached when neither list has a selection, which leaves only Select all
                    // usable.
                    selectAllItem.setVisible(true);
                    deselectAllItem.setVisible(false);
                    deleteItem.setVisible(false);
                    searchItem.setVisible(false);
                    infoItem.setVisible(false);
                }
            }
        }

        // Home closes the screen without calling the superclass handler.
        if (i == android.R.id.home) {
            finish();
            return true;
        } else {
            // Select all sets the adapter's selection flags. If a holder was touched last, it is
            // marked unselected and passed to toggleItem before the grid redraws.
            if (item == selectAllItem) {
                adapter.selectionMode = true;
                adapter.allSelected = true;
                if (adapter.lastHolder != null) {
                    adapter.lastHolder.selected = false;
                    adapter.toggleItem(adapter.lastHolder, adapter.lastPosition);
                    adapter.updateActionBarVisibility();
                }
                adapter.notifyDataSetChanged();
            } else if (item == deselectAllItem) {
                // Deselect all clears both selection lists, so a restore or delete started next
                // has nothing to act on.
                Log.e("TAG123:: ", "onOptionsItemSelected: going first:22222:");
                adapter.selectionMode = false;
                adapter.allSelected = false;
                adapter.selectedMovies.clear();
                adapter.selectedPhotos.clear();
                adapter.notifyDataSetChanged();
            } else if (item == deleteItem) {
                // Delete opens a non-cancelable dialog with the type-specific texts from
                // setupAdapter. Its OK button starts DeleteTask.
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(PhotoActivity.this);
                View v = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(v);
                TextView text_title = v.findViewById(R.id.text_title);
                TextView text_ok = v.findViewById(R.id.text_ok);
                TextView text_close = v.findViewById(R.id.text_close);
                TextView text_message = v.findViewById(R.id.text_data);
                text_title.setText(deleteTitle);
                text_message.setText(deleteMessage);

                text_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        new DeleteTask().execute();
                    }
                });

                text_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });

                deleteDialog = builder.create();
                deleteDialog.setCancelable(false);

                DebugLog.setWindowBackground(0, deleteDialog.getWindow());
                deleteDialog.getWindow().setGravity(Gravity.CENTER);
                deleteDialog.show();
            }

            // Every item except Home also reaches the superclass handler.
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Dismisses the restore confirmation, and hides the progress overlay if its bar is on screen.
     * onResume reloads the grid only while that overlay is hidden.
     */
    @Override
    public void onPause() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        if (progressBar != null && progressBar.isShown()) {
            progressLayout.setVisibility(View.GONE);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The grid is reloaded on resume, so rows added or removed while the screen was in the
        // background are picked up; not while a task's overlay shows, as the task reads the adapter.
        super.onResume();
        // Logged on every resume, before the reload check.
        Log.d("PHOTOVIDEORRRR==>>", "onResume: ");
        if (getIntent().getExtras() != null && progressLayout.getVisibility() != View.VISIBLE) {
            setupAdapter(getIntent());
        }
    }

    /**
     * Deletes the selected hidden files of the type the adapter holds. Each database row is
     * removed only after its file is deleted. The task then clears the selection and leaves the
     * screen.
     */
    public class DeleteTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            // The overlay stays up until onPostExecute hides it. While it shows, onResume does not
            // rebuild the adapter this task is reading.
            recyclerView.setClickable(false);
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // A non-null photo list in the adapter selects the photo branch. Videos are
                // handled only when that list is null.
                if (adapter.photos != null) {
                    ArrayList<HidePhoto> photoList = adapter.selectedPhotos;
                    // Files are deleted only when the selection list size matches the adapter's
                    // selected count. Otherwise nothing is deleted, but the selection is still
                    // cleared below.
                    if (photoList.size() == adapter.getSelectedCount()) {
                        deleteMessage = getResources().getString(R.string.delete_msg_trash_photo);
                        try {
                            for (HidePhoto hidePhoto : photoList) {
                                if (hidePhoto != null) {
                                    // A missing file, or a delete that fails, leaves its database
                                    // row and grid entry in place.
                                    File photoFile = new File(hidePhoto.getNewPathUrl());
                                    File parentDirFile = photoFile.getParentFile();
                                    if (photoFile.exists()) {
                                        if (photoFile.delete()) {
                                            try {
                                                getDatabaseHelper().getHidePhotoDao().deleteById(hidePhoto.imageId);
                                                // The removal is posted to the main thread, where
                                                // the grid reads adapter.photos. Posts run in order,
                                                // so every removal lands before the clear that is
                                                // queued after the loop.
                                                runOnUiThread(() -> adapter.photos.remove(hidePhoto));
                                            } catch (SQLException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (ConcurrentModificationException e) {
                            e.printStackTrace();
                        }
                    }
                    runOnUiThread(() -> adapter.selectedPhotos.clear());
                } else if (adapter.movies != null) {

                    ArrayList<HideMovie> movieList = adapter.selectedMovies;
                    if (movieList.size() == adapter.getSelectedCount()) {
                        // An empty selection skips the loop. The clear below still runs.
                        if (movieList.size() > 0) {
                            try {

                                for (HideMovie hideMovie : movieList) {
                                    File movieFile = new File(hideMovie.getNewPathUrl());
                                    File parentDirFile = movieFile.getParentFile();
                                    if (movieFile.exists()) {
                                        if (movieFile.delete()) {
                                            try {
                                                // As in the photo branch, the row is removed only
                                                // after the file delete succeeds, and the list
                                                // update is posted to the main thread.
                                                getDatabaseHelper().getHideMovieDao().deleteById(hideMovie.videoId);
                                                runOnUiThread(() -> adapter.movies.remove(hideMovie));
                                            } catch (SQLException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } catch (ConcurrentModificationException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    runOnUiThread(() -> adapter.selectedMovies.clear());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Does nothing if the activity is finishing. Otherwise it hides the overlay and always
         * leaves the screen after a delete, whether or not any item was removed.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            Log.i("TAG", "onPostExecute:goToTrash ");
            if (!isFinishing()) {
                // The grid is redrawn here, on the main thread, once every selected item is gone.
                adapter.notifyDataSetChanged();
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                    recyclerView.setClickable(false);
                }

                onBackPressed();
            }
        }

    }

    /**
     * Moves each selected hidden photo, then each selected video, back to its original path. For
     * each one it deletes the row and removes the item from the activity's list on the main
     * thread. The result is always true.
     */
    public class RestoreTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public void onPreExecute() {
            // The overlay is shown only while the activity is not finishing. onPostExecute hides
            // it only if its bar is on screen.
            if (!isFinishing()) {
                Log.d("TAGNoofTIMES", "onPreExecute: ");
                progressLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // Photos and videos are processed in turn whenever each has a selection. The selection
            // lists themselves are not cleared by this task.
            if (adapter.selectedPhotos.size() > 0) {
                try {
                    for (HidePhoto hidePhoto : adapter.selectedPhotos) {

                        File newPhotoFile = new File(hidePhoto.getNewPathUrl());
                        // When the hidden file no longer exists, only the row is removed, so the
                        // stale entry drops out of the grid.
                        if (newPhotoFile.exists()) {
                            File oldPhotoFile = new File(hidePhoto.getOldPathUrl());

                            // A rename is tried first. When it fails, for instance across storage
                            // volumes, the file is copied instead, and the row is removed only if
                            // the original path exists afterwards.
                            if (newPhotoFile.renameTo(oldPhotoFile)) {
                                try {
                                    Dao<HidePhoto, Integer> hidePhotoDAO = getDatabaseHelper().getHidePhotoDao();
                                    // The row is kept while the activity is finishing.
                                    // notifyPhotoRestored still runs after any successful rename.
                                    if (!isFinishing()) {
                                        hidePhotoDAO.deleteById(hidePhoto.imageId);
                                        runOnUiThread(() -> photos.remove(hidePhoto));
                                    }
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                FacebookAdHelper.notifyPhotoRestored(hidePhoto, PhotoActivity.this);
                            } else {
                                try {
                                    // An IOException or SQLException is caught below. It skips the
                                    // row delete and notification for this photo, and the loop
                                    // moves on.
                                    FacebookAdHelper.copyFile(newPhotoFile, oldPhotoFile, PhotoActivity.this);

                                    if (oldPhotoFile.exists()) {
                                        getDatabaseHelper().getHidePhotoDao().deleteById(hidePhoto.imageId);
                                        runOnUiThread(() -> photos.remove(hidePhoto));
                                        FacebookAdHelper.notifyPhotoRestored(hidePhoto, PhotoActivity.this);
                                    }
                                } catch (IOException | SQLException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            // As in the rename branch, the row stays while the activity is
                            // finishing.
                            try {
                                Dao<HidePhoto, Integer> hidePhotoDAO = getDatabaseHelper().getHidePhotoDao();
                                if (!isFinishing()) {
                                    hidePhotoDAO.deleteById(hidePhoto.imageId);
                                    runOnUiThread(() -> photos.remove(hidePhoto));
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (ConcurrentModificationException e) {
                    e.printStackTrace();
                }
            }

            if (adapter.selectedMovies.size() > 0) {
                try {
                    for (HideMovie hideMovie : adapter.selectedMovies) {
                        File newMovieFile = new File(hideMovie.getNewPathUrl());
                        if (newMovieFile.exists()) {
                            File oldMovieFile = new File(hideMovie.getOldPathUrl());

                            // Follows the photo order: rename first, then copy as a fallback,
                            // removing the row only when the original path exists.
                            if (newMovieFile.renameTo(oldMovieFile)) {
                                try {
                                    Dao<HideMovie, Integer> hideMovieDAO = getDatabaseHelper().getHideMovieDao();
                                    if (!isFinishing()) {
                                        hideMovieDAO.deleteById(hideMovie.videoId);
                                        runOnUiThread(() -> movies.remove(hideMovie));
                                    }
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                // refreshMovieIndex runs after a successful rename even if the row
                                // was kept because the activity is finishing.
                                FacebookAdHelper.refreshMovieIndex(hideMovie, PhotoActivity.this);
                            } else {
                                try {
                                    FacebookAdHelper.copyFile(newMovieFile, oldMovieFile, PhotoActivity.this);

                                    if (oldMovieFile.exists()) {
                                        Dao<HideMovie, Integer> hideMovieDAO = getDatabaseHelper().getHideMovieDao();
                                        if (!isFinishing()) {
                                            hideMovieDAO.deleteById(hideMovie.videoId);
                                            runOnUiThread(() -> movies.remove(hideMovie));
                                        }
                                    }
                                    // Unlike the photo path, the index refresh here runs even when
                                    // the copied file does not exist. It does not run when the
                                    // copy throws.
                                    FacebookAdHelper.refreshMovieIndex(hideMovie, PhotoActivity.this);
                                } catch (IOException | SQLException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            try {
                                //Delete From Database
                                getDatabaseHelper().getHideMovieDao().deleteById(hideMovie.videoId);
                                // Unlike the other branches, this removal is posted even while the
                                // activity is finishing.
                                runOnUiThread(() -> movies.remove(hideMovie));
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (ConcurrentModificationException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public void onProgressUpdate(Void... voids) {
        }

        /**
         * Hides the overlay if its bar is shown and redraws the grid. It leaves the screen when
         * either loaded list is now empty. The removals posted from doInBackground reach the main
         * thread before this runs, so the sizes are already current. For example, restoring all 4
         * of 4 photos leaves photos at size 0 and calls onBackPressed.
         */
        @Override
        public void onPostExecute(Boolean b) {
            if (progressBar != null && progressBar.isShown()) {
                progressLayout.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            if (photos != null) {
                if (photos.size() == 0) {
                    try {
                        if (!isFinishing()) {
                            onBackPressed();
                        }
                    } catch (IllegalStateException e) {
                    }
                }
            }
            // This check is independent of the photo check above, so when both lists are loaded
            // and empty, onBackPressed can run twice. The isFinishing guard and the caught
            // IllegalStateException cover the second call.
            if (movies != null) {
                if (movies.size() == 0) {
                    try {
                        if (!isFinishing()) {
                            onBackPressed();
                        }
                    } catch (IllegalStateException e) {
                    }
                }
            }
        }

    }
}

/*
 * Shows the photos or videos hidden in the vault as albums and moves newly picked gallery files
 * into them. onCreate reads the "isMovieTypeMedia" extra into movieMode, which then selects the
 * database table, floating button, picker filter and texts. loadItems fills the two-column grid
 * from rows grouped by parent folder. The picker reports back through onPickedSuccessfully, which
 * either asks for SD-card write access through the system folder picker (answered in
 * onActivityResult) or starts MoveToVaultTask, which moves, records and unlists each file, then
 * reloads the grid. The database helper is acquired lazily and released in onDestroy.
 */
package com.midaza.safefolder.securefolder.photoVallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDiskIOException;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.adapter.AlbumAdapter;
import app.album.adapter.VideoBannerConfigListener;
import app.album.adapter.VideoDialogCloseListener;
import app.album.adapter.VideoDialogDismissListener;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;

import c.k.f.c0.j_2;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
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
import java.util.Date;

import n.a.a.a.h_2;
import n.a.a.a.i_2;
import n.a.a.a.l_2;
import n.a.a.a.o.b_2;

import net.yazeed44.imagepicker.model.ImageEntry;
import net.yazeed44.imagepicker.util.Picker;

/**
 * Implements Picker.PickListener, so the picker started from either floating button delivers its
 * result to onPickedSuccessfully and a cancelled pick to onCancel.
 */
public class PhotoVideoActivity extends FaceDownSensorActivity implements Picker.PickListener {
    public static final int initialValue;
    /**
     * Tree URI returned by the folder picker; only onActivityResult assigns it, and once a grant
     * has set it, a later refusal writes treeUri back to the preference instead of leaving it
     * alone.
     */
    public Uri pendingUri = null;
    public FrameLayout admobBannerContainer;
    /**
     * Entries from the latest pick; MoveToVaultTask reads this field rather than taking
     * parameters, so it has to be assigned before any task is executed.
     */
    public ArrayList<ImageEntry> pickedEntries;
    public RecyclerView recyclerView;
    /**
     * Last results of the grouped photo and video queries, one row per source folder; each is left
     * unchanged when its query fails or is skipped.
     */
    public ArrayList<HidePhoto> photos;
    public ArrayList<HideMovie> movies;
    public TextView emptyTextView;
    public GridLayoutManager gridLayoutManager;
    public ImageView photoFab, videoFab;
    /**
     * Fixed in onCreate from the "isMovieTypeMedia" extra, false when the intent has no extras;
     * every later choice between photos and videos reads it.
     */
    public boolean movieMode;
    /**
     * This and the next flag are set to true in onPickedSuccessfully when a picked image or video
     * lies on the SD card; nothing here sets them back to false, so a flag stays raised for later
     * picks in the same activity.
     */
    public boolean needsImageAccess = false;
    public boolean needsVideoAccess = false;
    /**
     * The write-access dialog currently shown, kept so its two button handlers can dismiss it.
     */
    public Dialog currentDialog = null;
    /**
     * Document-tree URI read from the R.string.uri preference; while it is non-null
     * onPickedSuccessfully skips the SD-card check and starts moving at once.
     */
    public Uri treeUri = null;
    /**
     * Assigned this in onCreate; MoveToVaultTask.onPreExecute casts it back to Activity to check
     * isFinishing.
     */
    public Context context;
    public ProgressBar progressBar;
    /**
     * Overlay made visible while files are moved and hidden again in onPostExecute or onDestroy
     * when progressBar is still shown.
     */
    public RelativeLayout progressLayout;
    public LinearLayout bannerContainer;
    public j_2 adHelper;
    public InterstitialAd adInterstitial;
    /**
     * Filled on first use by getDatabaseHelper and released and nulled in onDestroy, so one
     * acquire is matched by one release.
     */
    public DatabaseHelper databaseHelper = null;
    public com.facebook.ads.InterstitialAd facebookInterstitial;

    static {
        initialValue = 0;
    }

    /**
     * Removes the gallery record of a moved image: the media row whose _id equals imageId and the
     * thumbnail rows pointing at it through image_id. A disk I/O error from the provider is logged
     * and swallowed, and the same entry is returned either way.
     */
    public static ImageEntry deleteImageFromMediaStore(ImageEntry paramImageEntry, Context context) {
        try {
            ContentResolver localContentResolver = context.getContentResolver();
            localContentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(paramImageEntry.imageId)});
            // String.valueOf applied twice gives the same text as once, so both deletes use the
            // same id string.
            localContentResolver.delete(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, "image_id=?", new String[]{String.valueOf(String.valueOf(paramImageEntry.imageId))});
        } catch (SQLiteDiskIOException e) {
            Log.d("SQLiteDiskIOException", e.getMessage());
        }
        return paramImageEntry;
    }

    /**
     * Video counterpart, matching thumbnails through video_id; it has no catch, so an exception
     * from the provider reaches doInBackground.
     */
    public static ImageEntry deleteVideoFromMediaStore(ImageEntry paramImageEntry, Context context) {
        ContentResolver localContentResolver = context.getContentResolver();
        localContentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(paramImageEntry.imageId)});
        localContentResolver.delete(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, "video_id=?", new String[]{String.valueOf(paramImageEntry.imageId)});
        return paramImageEntry;
    }

    /**
     * Maps a path to a MIME type by its extension, e.g. "/storage/x/clip.mp4" gives "mp4" and then
     * "video/mp4"; an extension the platform map does not know yields null, which is then stored
     * as is in the hidden-file record.
     */
    public static String getMimeType(String paramString) {
        String str2 = MimeTypeMap.getFileExtensionFromUrl(paramString);
        String str1 = null;
        if (str2 != null) {
            str1 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(str2);
        }
        return str1;
    }

    /**
     * Lazily acquires the ORMLite helper for this activity; later calls reuse the cached instance
     * until onDestroy releases it.
     */
    public final DatabaseHelper getDatabaseHelper() {

        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Builds the dialog asking the user to pick the root of the given storage path. OK starts the
     * system folder picker with request code 11, which onActivityResult matches; if no app handles
     * that intent the exception is ignored and nothing further happens. Cancel only dismisses and
     * shows a toast, so the picked files stay where they are.
     */
    public void showWriteAccessDialog(final String paramString) {
        Dialog localDialog = new Dialog(this);
        localDialog.setTitle("Write Access Required");
        View localView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.access_permission, null);
        localDialog.setContentView(localView);
        ((TextView) localView.findViewById(R.id.description)).setText("Please choose the root directory of " + paramString + " to grant write access to operate");
        ((ImageView) localView.findViewById(R.id.icon)).setImageResource(R.drawable.sd_operate_step);
        Button localButton = (Button) localView.findViewById(R.id.okbtn);
        Button localButton2 = (Button) localView.findViewById(R.id.cancelbtn);
        localButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                if ((currentDialog != null) && (currentDialog.isShowing())) {
                    currentDialog.dismiss();
                }
                try {
                    // 11 must equal the request code tested in onActivityResult, otherwise the
                    // grant is ignored and no move starts.
                    PhotoVideoActivity.this.startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 11);
                } catch (ActivityNotFoundException e) {
                    // no folder picker available; ignored
                }
            }
        });
        localButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                if ((currentDialog != null) && (currentDialog.isShowing())) {
                    currentDialog.dismiss();
                }
                Toast.makeText(PhotoVideoActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
        localDialog.create();
        // The field is set before show because the button handlers only read currentDialog to find
        // the instance to dismiss.
        currentDialog = localDialog;
        currentDialog.show();
    }

    /**
     * Rebuilds the grid for the current mode. The DAO query groups rows by parentDir, so each
     * source folder appears once: five photos from "Camera" and two from "Screenshots" give two
     * album rows. A non-empty list gets a new AlbumAdapter, with null in the slot of the other
     * media type; otherwise the grid is hidden and the empty-vault text shown. Called from
     * onCreate, onResume and after each move.
     */
    public final void loadItems() {
        if (movieMode) {
            Log.d("PHOTOVIDEO++>>2", "onCreate: " + movieMode);
            try {
                // The video query is skipped while the activity finishes, leaving movies as it
                // was.
                if (!isFinishing()) {
                    // SQLException and IllegalStateException are only logged; movies then keeps
                    // its earlier value and the display below uses that.
                    movies = (ArrayList<HideMovie>) getDatabaseHelper().getHideMovieDao().queryBuilder().groupBy("parentDir").query();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if ((movies != null) && (movies.size() > 0)) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyTextView.setVisibility(View.GONE);
                recyclerView.setAdapter(new AlbumAdapter(this, null, movies, recyclerView, getDatabaseHelper()));
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyTextView.setVisibility(View.VISIBLE);
                emptyTextView.setText(getResources().getString(R.string.empty_video));

            }
        } else {
            databaseHelper = getDatabaseHelper();
            if (databaseHelper != null) {
                try {
                    photos = (ArrayList<HidePhoto>) getDatabaseHelper().getHidePhotoDao().queryBuilder().groupBy("parentDir").query();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            // As with videos, a failed query leaves the earlier photo list in place for this
            // check.
            if ((photos != null) && (photos.size() > 0)) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyTextView.setVisibility(View.GONE);
                recyclerView.setAdapter(new AlbumAdapter(this, photos, null, recyclerView, getDatabaseHelper()));
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyTextView.setVisibility(View.VISIBLE);
                emptyTextView.setText(getResources().getString(R.string.empty_image));

            }
        }
    }

    /**
     * Handles only the folder-picker result (code 11) carrying data. A granted tree URI is written
     * to the R.string.uri preference; a refusal after an earlier grant writes treeUri back.
     * treeUri is then re-read from the preference and MoveToVaultTask starts whether or not access
     * was granted, so the pending pick is always processed.
     */
    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if ((paramInt1 == 11) && (paramIntent != null)) {
            if (paramInt2 == RESULT_OK) {
                pendingUri = paramIntent.getData();
                if (pendingUri != null) {
                    // commit writes synchronously, so the read-back below sees the new value.
                    prefHelper.putString(R.string.uri, pendingUri.toString()).commit();
                }
            }
            if ((paramInt2 != RESULT_OK) && (pendingUri != null)) {
                prefHelper.putString(R.string.uri, treeUri.toString()).commit();
            }
            treeUri = Uri.parse(prefHelper.getString(R.string.uri));
            new MoveToVaultTask().execute(new Void[0]);
        }
    }


    /**
     * super runs first, then an interstitial is shown. The network name comes from AdConfigHelper:
     * "fb" uses the Facebook interstitial, while "admob" and every other value use the AdMob
     * helper. Each path runs only when its interstitial field is non-null.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            if (adInterstitial != null) {
                AdMobInterstitialHelper.showInterstitial(this);
            }
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            if (facebookInterstitial != null) {
                FacebookAdHelper.showInterstitial(facebookInterstitial);
            }
        } else {
            if (adInterstitial != null) {
                AdMobInterstitialHelper.showInterstitial(this);
            }
        }
    }

    /**
     * Sets the layout before any findViewById, then wires the ad banner, restores treeUri, sets a
     * two-column grid, reads the mode from the intent, shows the matching floating button and
     * finally loads the albums.
     */
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_image_video);
        adHelper = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        admobBannerContainer = findViewById(R.id.banner_admob);
        // The activity-scoped form of addOnCompleteListener removes the listener when the activity
        // stops, so a completion after that point is not delivered to it.
        adHelper.a().addOnCompleteListener(this, new VideoBannerConfigListener(PhotoVideoActivity.this));
        progressLayout = findViewById(R.id.progress_layout);
        progressBar = findViewById(R.id.progressBar);
        context = this;
        // A missing preference leaves treeUri null, which makes the first pick check for SD-card
        // files.
        String str = prefHelper.getString(R.string.uri);
        if (str != null) {
            treeUri = Uri.parse(str);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyTextView = (TextView) findViewById(R.id.vault_empty);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        photoFab = (ImageView) findViewById(R.id.fab_hide_photo);
        videoFab = (ImageView) findViewById(R.id.fab_hide_video);
        // With extras present but no "isMovieTypeMedia" key, getBooleanExtra still returns false.
        if (getIntent().getExtras() != null) {
            movieMode = getIntent().getBooleanExtra("isMovieTypeMedia", false);
        } else {
            Boolean adsEnabled = FacebookAdHelper.adEnabled;
            movieMode = false;
        }
        Log.d("PHOTOVIDEO++>>1", "onCreate: " + movieMode);
        if (movieMode) {
            FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.videoVault));
            videoFab.setVisibility(View.VISIBLE);
            photoFab.setVisibility(View.GONE);

            // In this branch movieMode is true, so the picker lists only videos. The three
            // trailing arguments pass the face-down preferences (enabled flag defaulting to false,
            // type defaulting to -1, and its string) on to the picker.
            videoFab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    new Picker.Builder(PhotoVideoActivity.this, PhotoVideoActivity.this, R.style.AppTheme)
                            .setPickMode(Picker.PickMode.MULTIPLE_IMAGES)
                            .setVideosEnabled(movieMode)
                            .setImagesEnabled(!movieMode)
                            .setBackBtnInMainActivity()
                            .build().startActivity(prefHelper.getBoolean(R.string.pref_is_face_down_enable, false), prefHelper.getInt(R.string.pref_face_down_type, -1), prefHelper.getString(R.string.pref_face_down_string));
                }
            });
        } else {
            FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.imageVault));
            photoFab.setVisibility(View.VISIBLE);
            // FabClickListener reacts only to the photo button's id.
            photoFab.setOnClickListener(new FabClickListener());
        }
        loadItems();
    }

    /**
     * Hides the delete action, shows the info action, then posts a hint onto the main thread's
     * queue so it runs after menu creation has returned. Both branches use the key "sequence_15"
     * and differ only in the target button and the hint text.
     */
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, paramMenu);
        MenuItem deleteItem = paramMenu.findItem(R.id.action_delete);
        MenuItem info = paramMenu.findItem(R.id.vault_info);
        deleteItem.setVisible(false);
        info.setVisible(true);

        if (movieMode) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    final int focusColor = Color.parseColor("#dd335075");
                    final int displayColor = Color.parseColor("#ffffff");
                    final int buttonColor = Color.parseColor("#ffffff");
                    h_2 sequence = new h_2(PhotoVideoActivity.this, "sequence_15");


                    i_2 sequence1 = new i_2(PhotoVideoActivity.this);
                    i_2.d(sequence1, new b_2(videoFab));
                    i_2.f(sequence1, getResources().getColor(R.color.showcase_color));
                    i_2.e(sequence1, "You can add videos to VAULT by tapping on 'Hide from gallery' icon.");
                    sequence1.A = true;
                    sequence1.B = new l_2(sequence1.getContext(), "sequence_15");
                    sequence1.s = true;

                    if (sequence1.g == null) {
                        i_2.c(sequence1, new n.a.a.a.n.a_2(sequence1.f));
                    }
                    sequence.b.add(sequence1);
                    sequence.b();


                }
            });
        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    final int focusColor = Color.parseColor("#dd335075");
                    final int displayColor = Color.parseColor("#ffffff");
                    final int buttonColor = Color.parseColor("#ffffff");
                    h_2 sequence = new h_2(PhotoVideoActivity.this, "sequence_15");


                    i_2 sequence1 = new i_2(PhotoVideoActivity.this);
                    i_2.d(sequence1, new b_2(photoFab));
                    i_2.f(sequence1, getResources().getColor(R.color.showcase_color));
                    i_2.e(sequence1, "You can add images to VAULT by tapping on 'Hide from gallery' icon.");
                    sequence1.A = true;
                    sequence1.B = new l_2(sequence1.getContext(), "sequence_15");
                    sequence1.s = true;

                    if (sequence1.g == null) {
                        i_2.c(sequence1, new n.a.a.a.n.a_2(sequence1.f));
                    }
                    sequence.b.add(sequence1);
                    sequence.b();


                }
            });
        }
        return super.onCreateOptionsMenu(paramMenu);
    }

    /**
     * Starts the backup service, releases the database helper if one was acquired, and hides the
     * progress overlay if it is still showing, all before the superclass teardown.
     */
    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            // Nulling after release means this block cannot release twice, and a later
            // getDatabaseHelper would acquire afresh.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        if ((progressBar != null) && (progressBar.isShown())) {
            progressLayout.setVisibility(View.GONE);
            Log.d("LOADINGSCREEN13", "onPreExecute: ");
            progressBar = null;
        }
        super.onDestroy();
    }

    /**
     * The home arrow behaves like back. The info action builds the help dialog from
     * faq_alert_yout: for videos only the delete, lock and share rows stay visible, with video
     * texts; for photos the rotate and slide rows are shown as well. Every item still falls
     * through to the superclass result.
     */
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        int id = paramMenuItem.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == R.id.vault_info) {
            if (movieMode) {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout title1 = (LinearLayout) dialog.findViewById(R.id.linear_delete);
                LinearLayout title4 = (LinearLayout) dialog.findViewById(R.id.linear_rotate);
                LinearLayout title5 = (LinearLayout) dialog.findViewById(R.id.linear_lock);
                LinearLayout title6 = (LinearLayout) dialog.findViewById(R.id.linear_slide);
                LinearLayout title7 = (LinearLayout) dialog.findViewById(R.id.linear_share);
                LinearLayout title8 = (LinearLayout) dialog.findViewById(R.id.linear_bowser);
                LinearLayout title11 = (LinearLayout) dialog.findViewById(R.id.linear_addnew);
                LinearLayout title12 = (LinearLayout) dialog.findViewById(R.id.linear_content);
                TextView textView = (TextView) dialog.findViewById(R.id.txt_delete);
                TextView textView1 = (TextView) dialog.findViewById(R.id.add_new);
                TextView textView3 = (TextView) dialog.findViewById(R.id.txt_content);
                TextView textView4 = (TextView) dialog.findViewById(R.id.rotate);
                TextView textView5 = (TextView) dialog.findViewById(R.id.share);
                TextView textView6 = (TextView) dialog.findViewById(R.id.slide);
                TextView textView7 = (TextView) dialog.findViewById(R.id.unlock);
                ImageView cross = (ImageView) dialog.findViewById(R.id.close);
                title1.setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.close);
                title4.setVisibility(View.GONE);
                title6.setVisibility(View.GONE);
                title5.setVisibility(View.VISIBLE);
                title7.setVisibility(View.VISIBLE);
                title8.setVisibility(View.GONE);

                title11.setVisibility(View.GONE);
                title12.setVisibility(View.GONE);
                textView.setText(getResources().getString(R.string.Movie_delete));
                textView7.setText(getResources().getString(R.string.Movie_unhide));
                textView5.setText(getResources().getString(R.string.Movie1_share));
                title4.setVisibility(View.GONE);
                title6.setVisibility(View.GONE);
                // Dialog Close
                imageView.setOnClickListener(new VideoDialogCloseListener(PhotoVideoActivity.this, dialog));
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                DebugLog.showDialog(0, window, dialog);
            } else {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout title1 = (LinearLayout) dialog.findViewById(R.id.linear_delete);
                LinearLayout title4 = (LinearLayout) dialog.findViewById(R.id.linear_rotate);
                LinearLayout title5 = (LinearLayout) dialog.findViewById(R.id.linear_lock);
                LinearLayout title6 = (LinearLayout) dialog.findViewById(R.id.linear_slide);
                LinearLayout title7 = (LinearLayout) dialog.findViewById(R.id.linear_share);
                LinearLayout title8 = (LinearLayout) dialog.findViewById(R.id.linear_bowser);
                LinearLayout title11 = (LinearLayout) dialog.findViewById(R.id.linear_addnew);
                LinearLayout title12 = (LinearLayout) dialog.findViewById(R.id.linear_content);
                TextView textView = (TextView) dialog.findViewById(R.id.txt_delete);
                TextView textView1 = (TextView) dialog.findViewById(R.id.add_new);
                TextView textView3 = (TextView) dialog.findViewById(R.id.txt_content);
                TextView textView4 = (TextView) dialog.findViewById(R.id.rotate);
                TextView textView5 = (TextView) dialog.findViewById(R.id.share);
                TextView textView6 = (TextView) dialog.findViewById(R.id.slide);
                TextView textView7 = (TextView) dialog.findViewById(R.id.unlock);
                title1.setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.close);
                title4.setVisibility(View.VISIBLE);
                title6.setVisibility(View.VISIBLE);
                title5.setVisibility(View.VISIBLE);
                title7.setVisibility(View.VISIBLE);
                title8.setVisibility(View.GONE);

                title11.setVisibility(View.GONE);
                title12.setVisibility(View.GONE);
                textView.setText(getResources().getString(R.string.photo_delete));
                textView1.setText(getResources().getString(R.string.wallet1_add));
                textView3.setText(getResources().getString(R.string.wallet1_edt));
                textView.setText(getResources().getString(R.string.photo_delete));
                textView4.setText(getResources().getString(R.string.photo1_rotate));
                textView7.setText(getResources().getString(R.string.app_lock_un));
                textView6.setText(getResources().getString(R.string.app_lock_slide));
                textView5.setText(getResources().getString(R.string.app_share));
                // Dialog Close
                imageView.setOnClickListener(new VideoDialogDismissListener(PhotoVideoActivity.this, dialog));
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                DebugLog.showDialog(0, window, dialog);

            }
        }

        return super.onOptionsItemSelected(paramMenuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        Boolean adsEnabled = FacebookAdHelper.adEnabled;
    }

    /**
     * Stores the pick, then decides whether write access is needed first. Without a stored tree
     * URI every entry on the SD card raises the flag for its type, but only the first entry's type
     * decides: for [internal video, SD-card photo] needsVideoAccess stays false and the move
     * starts without asking. An empty pick with no tree URI does nothing; with a tree URI the task
     * runs at once.
     */
    public void onPickedSuccessfully(ArrayList<ImageEntry> paramArrayList) {
        pickedEntries = paramArrayList;
        if (treeUri == null) {
            if (paramArrayList.size() > 0) {
                for (ImageEntry localImageEntry : pickedEntries) {
                    if (localImageEntry.isVideo) {
                        if (FacebookAdHelper.isOnSdCard(new File(localImageEntry.path))) {
                            needsVideoAccess = true;
                        }
                    } else if (FacebookAdHelper.isOnSdCard(new File(localImageEntry.path))) {
                        needsImageAccess = true;
                    }
                }
                if (pickedEntries.get(0).isVideo) {
                    if (needsVideoAccess) {
                        // Granting a folder in this dialog leads to onActivityResult, which then
                        // starts the move.
                        showWriteAccessDialog(FacebookAdHelper.getSdCardPath());
                    } else {
                        new MoveToVaultTask().execute(new Void[0]);
                    }
                } else if (needsImageAccess) {
                    showWriteAccessDialog(FacebookAdHelper.getSdCardPath());
                } else {
                    new MoveToVaultTask().execute(new Void[0]);
                }
            }
        } else {
            new MoveToVaultTask().execute(new Void[0]);
        }
    }

    /**
     * Reloads each time the activity returns to the foreground; right after onCreate this repeats
     * the query loadItems already made.
     */
    public void onResume() {
        super.onResume();
        loadItems();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * A cancelled pick leaves pickedEntries and the vault unchanged.
     */
    public void onCancel() {
        //do nothing
    }

    /**
     * Opens the picker for images only, since movieMode is false whenever this listener is
     * attached; it ignores views other than the photo button and uses the no-action-bar theme.
     */
    public class FabClickListener implements View.OnClickListener {
        public FabClickListener() {
        }

        public void onClick(View paramView) {
            if (paramView.getId() == R.id.fab_hide_photo) {
                new Picker.Builder(PhotoVideoActivity.this, PhotoVideoActivity.this, R.style.AppTheme_NoActionBar)
                        .setPickMode(Picker.PickMode.MULTIPLE_IMAGES)
                        .setVideosEnabled(movieMode)
                        .setImagesEnabled(!movieMode)
                        .setBackBtnInMainActivity()
                        .build().startActivity(prefHelper.getBoolean(R.string.pref_is_face_down_enable, false), prefHelper.getInt(R.string.pref_face_down_type, -1), prefHelper.getString(R.string.pref_face_down_string));
            }
        }
    }

    /**
     * Moves pickedEntries into the hidden folders off the main thread, then reloads the grid on
     * it.
     */
    public class MoveToVaultTask extends AsyncTask<Void, Void, Boolean> {
        public MoveToVaultTask() {
        }

        /**
         * For each existing source file the target is the hidden images or video folder plus the
         * source's parent folder name. renameTo is tried first; on failure the file is copied and
         * recorded only if the copy exists. Each success adds a database row and removes the
         * MediaStore entry. The backup service starts afterwards even when nothing was picked, and
         * the result is always TRUE.
         */
        public Boolean doInBackground(Void... paramArrayOfVoid) {
            if (pickedEntries != null) {
                if (pickedEntries.size() > 0) {
                    Dao<HideMovie, Integer> daov = getDatabaseHelper().getHideMovieDao();
                    Dao<HidePhoto, Integer> daom = getDatabaseHelper().getHidePhotoDao();
                    for (ImageEntry localImageEntry : pickedEntries) {
                        // Entries reached after the activity starts finishing are skipped; the
                        // loop still runs to the end without doing work.
                        if (!isFinishing()) {
                            File localFile1 = new File(localImageEntry.path);
                            if (localFile1.exists()) {
                                File localFile2;
                                if (localImageEntry.isVideo) {
                                    // The string returned by FacebookAdHelper.ensureFolder is used
                                    // as the directory, and the source file name is appended after
                                    // a separator.
                                    localFile2 = new File(FacebookAdHelper.ensureFolder("/.safefolderyellow/.video" + File.separator + localFile1.getParentFile().getName()) + File.separator + localFile1.getName());
                                } else {
                                    localFile2 = new File(FacebookAdHelper.ensureFolder("/.safefolderyellow/.images" + File.separator + localFile1.getParentFile().getName()) + File.separator + localFile1.getName());
                                }
                                if (localFile2.exists()) {
                                    // A same-named file from another folder of that name is hidden already: keep both.
                                    localFile2 = new File(localFile2.getParent(), localImageEntry.imageId + "_" + localFile2.getName());
                                }
                                // renameTo moves only within one filesystem, so a file on the SD
                                // card typically falls through to the copy branch.
                                if (localFile1.renameTo(localFile2)) {
                                    if (localImageEntry.isVideo) {
                                        HideMovie hideMovies;
                                        try {
                                            // Row fields: id, file name twice, MIME type, original
                                            // path, new path, size of the moved file, current time
                                            // in milliseconds, source folder name and, for videos,
                                            // a trailing 0.
                                            hideMovies = new HideMovie(Long.valueOf(localImageEntry.imageId), localFile1.getName(), localFile1.getName(), getMimeType(localImageEntry.path), localImageEntry.path, localFile2.getPath(), Long.valueOf(localFile2.length()), Long.valueOf(new Date().getTime()), localFile1.getParentFile().getName(), Long.parseLong("0"));
                                            daov.create(hideMovies);
                                        } catch (SQLException e) {

                                            e.printStackTrace();
                                        }
                                        // Here the MediaStore entry is removed even when creating
                                        // the row threw, because the call sits outside the try.
                                        deleteVideoFromMediaStore(localImageEntry, PhotoVideoActivity.this);
                                    } else {
                                        HidePhoto hphoto;
                                        try {
                                            hphoto = new HidePhoto(Long.valueOf(localImageEntry.imageId), localFile1.getName(), localFile1.getName(), getMimeType(localImageEntry.path), localImageEntry.path, localFile2.getPath(), Long.valueOf(localFile2.length()), Long.valueOf(new Date().getTime()), localFile1.getParentFile().getName());
                                            daom.create(hphoto);
                                        } catch (SQLException e) {

                                            e.printStackTrace();
                                        }
                                        deleteImageFromMediaStore(localImageEntry, PhotoVideoActivity.this);
                                    }
                                } else {
                                    try {
                                        // In the copy branch the row is created only when the
                                        // target exists, and the MediaStore removal happens only
                                        // after the row was created.
                                        FacebookAdHelper.copyFile(localFile1, localFile2, PhotoVideoActivity.this);
                                        if (localFile2.exists()) {
                                            if (localImageEntry.isVideo) {
                                                HideMovie hideMovies;
                                                try {
                                                    hideMovies = new HideMovie(Long.valueOf(localImageEntry.imageId), localFile1.getName(), localFile1.getName(), getMimeType(localImageEntry.path), localImageEntry.path, localFile2.getPath(), Long.valueOf(localFile2.length()), Long.valueOf(new Date().getTime()), localFile1.getParentFile().getName(), Long.parseLong("0"));
                                                    daov.create(hideMovies);
                                                    deleteVideoFromMediaStore(localImageEntry, PhotoVideoActivity.this);
                                                } catch (SQLException e) {

                                                    e.printStackTrace();
                                                }

                                            } else {
                                                HidePhoto hphoto;
                                                try {
                                                    hphoto = new HidePhoto(Long.valueOf(localImageEntry.imageId), localFile1.getName(), localFile1.getName(), getMimeType(localImageEntry.path), localImageEntry.path, localFile2.getPath(), Long.valueOf(localFile2.length()), Long.valueOf(new Date().getTime()), localFile1.getParentFile().getName());
                                                    daom.create(hphoto);
                                                    deleteImageFromMediaStore(localImageEntry, PhotoVideoActivity.this);
                                                } catch (SQLException e) {

                                                    e.printStackTrace();
                                                }

                                            }
                                        }
                                    } catch (IOException localIOException) {
                                        localIOException.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs after the loop regardless of how many entries were moved.
            SafeFolderBackupService.startBackup(PhotoVideoActivity.this);
            return Boolean.TRUE;
        }


        /**
         * Hides the overlay and marks pref_progress true when the bar is still showing, then nulls
         * progressBar; loadItems runs in every case so the grid shows the newly hidden albums.
         */
        public void onPostExecute(Boolean paramBoolean) {
            if (!isFinishing()) {
                if ((progressBar != null) && (progressBar.isShown())) {
                    progressLayout.setVisibility(View.GONE);
                    PreferenceManager.getDefaultSharedPreferences(PhotoVideoActivity.this).edit().putBoolean("pref_progress", true).commit();
                    Log.d("LOADINGSCREEN12", "onPreExecute: ");
                    progressBar = null;
                }
            }
            loadItems();
        }


        public void onPreExecute() {
            if (!((Activity) context).isFinishing()) {
                // pref_progress false marks a move as running; onPostExecute writes true when it
                // hides the overlay.
                PreferenceManager.getDefaultSharedPreferences(PhotoVideoActivity.this).edit().putBoolean("pref_progress", false).commit();
                Log.d("LOADINGSCREEN11", "onPreExecute: ");

                progressLayout.setVisibility(View.VISIBLE);
                if (PreferenceManager.getDefaultSharedPreferences(PhotoVideoActivity.this).getBoolean("pref_progress", false)) {
                    progressLayout.setVisibility(View.GONE);
                }
            }
        }


        /**
         * doInBackground never calls publishProgress, so this has nothing to update.
         */
        public void onProgressUpdate(Void... paramArrayOfVoid) {
        }
    }

}

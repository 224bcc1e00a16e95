/*
 * Plays one hidden video and lets the user unhide, share or delete it. onCreate reads the
 * HideMovie from the "uri" extra, points the MoviePlayer at its stored path, and loads every DB
 * row whose parentDir matches that file's folder name into movies. The three bottom buttons all
 * route through onClick: unhide moves the file back to its old path, delete removes the file, and
 * both then drop the DB row and leave via onBackPressed. onBackPressed returns the folder to the
 * caller and clears the share temp folder. onDestroy starts a backup and releases the database
 * helper taken in onCreate or on delete.
 */
package com.midaza.safefolder.securefolder.photoVallet.moviePlayerHelper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.ads.marker.AdListenerMarker;
import app.album.adapter.dialog.ActionCallback;
import app.album.adapter.dialog.DismissClickListener;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;
import app.util.DebugLog;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.HideMovie;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;

@SuppressWarnings("unchecked")
public class MoviePlayerActivity extends FaceDownSensorActivity implements ActionCallback, AdListenerMarker, View.OnClickListener {
    /**
     * Set only by the share action; holds the hidden file that was copied out for sharing.
     */
    public File videoFile;
    /**
     * The movie being shown, read from the "uri" intent extra; it stays null if that extra is
     * absent.
     */
    public HideMovie movie;
    /**
     * Movies in the same folder as the current one; unhide and delete remove the current entry
     * with ArrayList.remove, which relies on HideMovie's equals to match the queried instance.
     */
    public ArrayList<HideMovie> movies;
    public MoviePlayer player;
    /**
     * Folder string handed in as the "video_file_path" extra and passed back to the caller as
     * "parent_dir" on exit.
     */
    public String parentDir;
    public LinearLayout actionLayout;
    public ImageView unhideButton, shareButton, deleteButton;
    /**
     * Shared by the unhide and delete confirmations; their OK and cancel listeners dismiss through
     * this field, which create() assigns before show(), so it always names the dialog on screen.
     */
    public AlertDialog dialog;
    public Toolbar toolbar;
    public int position;
    /**
     * Taken lazily through OpenHelperManager and released once in onDestroy; the null checks keep
     * each acquisition matched by a single release.
     */
    public DatabaseHelper databaseHelper = null;

    /**
     * Called by the player, which receives this activity through setCallback in onCreate, so the
     * toolbar and action bar show and hide together with the player's own controls.
     */
    @Override
    public void setControlsHidden(boolean hide) {
        if (hide) {
            actionLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else {
            actionLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every exit path (system back, home item, navigate up, unhide, delete) funnels through here,
     * so the result and the temp cleanup happen on all of them.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("video_file_path", true);
        intent.putExtra("parent_dir", parentDir);
        setResult(RESULT_OK, intent);
        // Clear temporary copies made for sharing
        File fileEx = new File(Environment.getExternalStorageDirectory() + "/.safefolderyellow/.temp");
        if (fileEx.isDirectory()) {
            String[] children = fileEx.list();
            if (children.length > 0) {
                for (String child : children) {
                    new File(fileEx, child).delete();
                }
            }
        }
        // Runs last so the result is set before the activity finishes.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity against the fields bound in onCreate.
        if (v == unhideButton) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            @SuppressLint("InflateParams") View promptView = inflater.inflate(R.layout.alert_dialog_main, null);
            alertDialogBuilder.setView(promptView);
            final TextView titleTxt = (TextView) promptView.findViewById(R.id.text_title);
            final TextView okButton = (TextView) promptView.findViewById(R.id.text_ok);
            final TextView cancelButton = (TextView) promptView.findViewById(R.id.text_close);
            final TextView textBoldRemember = (TextView) promptView.findViewById(R.id.text_data);
            titleTxt.setText(getResources().getString(R.string.app_name));
            textBoldRemember.setText(getResources().getString(R.string.move_Movie_album));
            okButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @SuppressWarnings("ConstantConditions")
                @Override
                public void onClick(View v) {
                    // Dismissed through the shared field before any file work so the dialog does
                    // not outlive the activity once it finishes.
                    dialog.dismiss();
                    if (movie != null) {
                        File fileEx = new File(movie.getNewPathUrl());
                        if (fileEx.exists()) {
                            File fileOr = new File(movie.getOldPathUrl());
                            // renameTo returns false rather than throwing, for example when the
                            // old and new paths lie on different mounts; that case falls through
                            // to the copy branch below.
                            if (fileEx.renameTo(fileOr)) {
                                try {
                                    Log.d("DELETEMOVIE==>>", "showMovies:11 ");
                                    // The DB row is removed only after the file is back at its old
                                    // path, so a failed move leaves the row and the vault entry in
                                    // place.
                                    databaseHelper.getHideMovieDao().deleteById(movie.videoId);
                                    movies.remove(movie);
                                    try {
                                        if (!isFinishing()) {
                                            onBackPressed();
                                        }
                                    } catch (IllegalStateException e) {
                                    }
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                // Called after the rename whether or not the DB delete succeeded,
                                // since it sits outside that try block.
                                FacebookAdHelper.refreshMovieIndex(movie, MoviePlayerActivity.this);
                            } else {
                                try {
                                    Log.d("DELETEMOVIE==>>", "showMovies:22 ");
                                    // If the copy throws IOException, the following DB delete and
                                    // list removal are skipped, so the movie stays in the vault.
                                    FacebookAdHelper.copyFile(fileEx, fileOr, MoviePlayerActivity.this);
                                    databaseHelper.getHideMovieDao().deleteById(movie.videoId);
                                    movies.remove(movie);
                                    FacebookAdHelper.refreshMovieIndex(movie, MoviePlayerActivity.this);
                                    if (!isFinishing()) {
                                        onBackPressed();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // The hidden file is already gone, so only the stale DB row and list
                            // entry are cleared.
                            try {
                                Log.d("DELETEMOVIE==>>", "showMovies:33 ");
                                databaseHelper.getHideMovieDao().deleteById(movie.videoId);
                                movies.remove(movie);
                                if (!isFinishing()) {
                                    onBackPressed();
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Finishes even when movie is null, so confirming unhide always closes the
                    // player.
                    finish();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog = alertDialogBuilder.create();
            dialog.setCancelable(false);
            DebugLog.setWindowBackground(0, dialog.getWindow());
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        } else if (v == shareButton) {
            if (movie != null) {
                // Only the hidden copy is checked; the share is silently skipped if it no longer
                // exists.
                videoFile = new File(movie.getNewPathUrl());
                if (videoFile.exists()) {
                    try {
                        // Shares a temporary copy rather than the hidden file, and onBackPressed
                        // empties this same folder on exit.
                        File targetDir = FacebookAdHelper.getDirectory("/.safefolderyellow/.temp");
                        if (targetDir != null && targetDir.exists()) {
                            File file = FacebookAdHelper.copyToTempDir(videoFile, targetDir);

                            if (file != null) {
                                Intent sharingIntent = new Intent();
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                sharingIntent.setAction(Intent.ACTION_SEND);
                                sharingIntent.setType("video/*");
                                Uri share;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    share = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider.fileprovider", file);
                                } else {
                                    share = Uri.fromFile(file);
                                }
                                sharingIntent.putExtra(Intent.EXTRA_STREAM, share);
                                // Lets the receiving app read the content URI without holding
                                // storage permission itself.
                                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(sharingIntent);

                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (v == deleteButton) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            @SuppressLint("InflateParams") View promptView = inflater.inflate(R.layout.alert_dialog_main, null);
            alertDialogBuilder.setView(promptView);
            final TextView titleTxt = (TextView) promptView.findViewById(R.id.text_title);
            final TextView okButton = (TextView) promptView.findViewById(R.id.text_ok);
            final TextView cancelButton = (TextView) promptView.findViewById(R.id.text_close);
            final TextView textBoldRemember = (TextView) promptView.findViewById(R.id.text_data);
            titleTxt.setText(getResources().getString(R.string.delete_video));
            textBoldRemember.setText(getResources().getString(R.string.delete_datas));
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    try {
                        // Uses movie without a null check, unlike unhide, so this path depends on
                        // onCreate having found the "uri" extra.
                        File fileDP = new File(movie.getNewPathUrl());
                        if (fileDP.exists()) {
                            // The DB row is removed only when the file delete succeeds; if the
                            // file is already missing, the row is kept.
                            if (fileDP.delete()) {
                                try {
                                    if (databaseHelper == null) {
                                        // Acquired here as well because onCreate skips the helper
                                        // when its extras check fails.
                                        databaseHelper = OpenHelperManager.getHelper(MoviePlayerActivity.this, DatabaseHelper.class);
                                    }
                                    databaseHelper.getHideMovieDao().deleteById(movie.videoId);
                                    movies.remove(movie);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        onBackPressed();
                    } catch (ConcurrentModificationException e) {
                        e.printStackTrace();
                    }
                    if (!isFinishing()) {
                        onBackPressed();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog = alertDialogBuilder.create();
            dialog.setCancelable(false);
            DebugLog.setWindowBackground(0, dialog.getWindow());
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    /**
     * Only delivered when the activity handles orientation changes itself; landscape hides both
     * bars to give the video the full screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //code for landscape mode
            toolbar.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
        } else {
            // code for portrait mode
            toolbar.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_video_player);
        Bundle bundle = getIntent().getExtras();
        toolbar = (Toolbar) findViewById(R.id.toolbars);
        actionLayout = (LinearLayout) findViewById(R.id.layout_action);
        unhideButton = (ImageView) findViewById(R.id.photo_unhide);
        shareButton = (ImageView) findViewById(R.id.photo_share);
        deleteButton = (ImageView) findViewById(R.id.photo_delete);
        unhideButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // getIntExtra defaults to 0, so with no "position" extra the test is 0 >= 0 and passes;
        // only a negative position or a missing "uri" extra skips the setup below, leaving player,
        // movie and movies null.
        if (getIntent().getIntExtra("position", 0) >= 0 && getIntent().getSerializableExtra("uri") != null) {
            this.movie = (HideMovie) getIntent().getSerializableExtra("uri");
            this.parentDir = getIntent().getStringExtra("video_file_path");
            // Read from the extras bundle, which is non-null here because the "uri" extra was
            // found just above.
            this.position = bundle.getInt("position");
            this.player = (MoviePlayer) this.findViewById(R.id.player);
            this.player.setCallback(this);
            FacebookAdHelper.setupToolbar(this, this.movie.getTitle());
            // Plays straight from the hidden path, so the file is never moved to play it.
            this.player.setSource(Uri.parse(this.movie.getNewPathUrl()));
            // Only the folder's own name is used, e.g. /x/.vault/Holiday/a.mp4 gives "Holiday", so
            // two folders with the same name in different places would load each other's movies.
            String parentBucket = new File(this.movie.getNewPathUrl()).getParentFile().getName();
            try {
                if (databaseHelper == null) {
                    databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
                }
                // The cast holds only because OrmLite's query returns an ArrayList; the
                // class-level unchecked suppression covers it.
                movies = (ArrayList<HideMovie>) databaseHelper.getHideMovieDao().queryBuilder().where().eq("parentDir", parentBucket).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            Log.d("MOVIEPLAYERACTDATA==>>>", movie + "====" + position);
        }
    }

    /**
     * The menu's delete item is hidden because deleting here goes through the bottom action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The backup starts before the helper is released, and runs whenever the activity is
     * destroyed, including on rotation if that recreates it.
     */
    @Override
    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            // OrmLite counts getHelper calls, and this activity takes the helper at most once, so
            // one release balances it.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.vault_info) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.faq_alert_yout);
            LinearLayout linearDetails = (LinearLayout) dialog.findViewById(R.id.linear_delete);
            LinearLayout linearRotation = (LinearLayout) dialog.findViewById(R.id.linear_rotate);
            LinearLayout linearLock = (LinearLayout) dialog.findViewById(R.id.linear_lock);
            LinearLayout MoveLayout = (LinearLayout) dialog.findViewById(R.id.linear_slide);
            LinearLayout shareLayout = (LinearLayout) dialog.findViewById(R.id.linear_share);
            LinearLayout setWallpaperLayout = (LinearLayout) dialog.findViewById(R.id.linear_bowser);
            LinearLayout addNewImageLayout = (LinearLayout) dialog.findViewById(R.id.linear_addnew);
            LinearLayout addContentLayout = (LinearLayout) dialog.findViewById(R.id.linear_content);
            TextView detailstxt = (TextView) dialog.findViewById(R.id.txt_delete);
            TextView addnewtxt = (TextView) dialog.findViewById(R.id.add_new);
            TextView contenttxt = (TextView) dialog.findViewById(R.id.txt_content);
            TextView Rotatetxt = (TextView) dialog.findViewById(R.id.rotate);
            TextView sharetxt = (TextView) dialog.findViewById(R.id.share);
            TextView Slidetxt = (TextView) dialog.findViewById(R.id.slide);
            TextView unlocktxt = (TextView) dialog.findViewById(R.id.unlock);
            ImageView cancel = (ImageView) dialog.findViewById(R.id.close);
            linearDetails.setVisibility(View.VISIBLE);
            ImageView closedailog = (ImageView) dialog.findViewById(R.id.close);
            linearRotation.setVisibility(View.GONE);
            MoveLayout.setVisibility(View.GONE);
            linearLock.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            setWallpaperLayout.setVisibility(View.GONE);
            addNewImageLayout.setVisibility(View.GONE);
            addContentLayout.setVisibility(View.GONE);
            detailstxt.setText(getResources().getString(R.string.Movie_delete));
            unlocktxt.setText(getResources().getString(R.string.Movie_unhide));
            sharetxt.setText(getResources().getString(R.string.Movie1_share));
            linearRotation.setVisibility(View.GONE);
            MoveLayout.setVisibility(View.GONE);
            // Both cancel and closedailog come from R.id.close, so this one listener covers the
            // close icon.
            closedailog.setOnClickListener(new DismissClickListener(this, dialog));

            dialog.setCancelable(true);
            DebugLog.showDialog(0, dialog.getWindow(), dialog);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The player is released on every pause, including when the share chooser or the FAQ opens,
     * and nothing here sets a source again on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.player.release();
    }

    /**
     * Routes the toolbar up arrow through onBackPressed so it returns the same result and clears
     * the temp folder.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}

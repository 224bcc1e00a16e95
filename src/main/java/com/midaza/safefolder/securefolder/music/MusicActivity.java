/*
 * Shows the hidden music records kept in an ORMLite table and lets the user hide more songs,
 * restore selected ones to their old paths, or delete their records. loadMusicList reads and sorts
 * the rows into musics. refreshMusicList puts that list into a newly built MusicAdapter and
 * toggles the empty view. UnhideMusicTask moves each selected file back, drops its row and
 * re-registers it with MediaStore, then reloads the list. musics, the adapter's selectedSongs and
 * the lazily opened databaseHelper are shared by these paths, and onDestroy releases the helper.
 */
package com.midaza.safefolder.securefolder.music;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.internal.view.SupportMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import c.k.f.c0.j_2;
import app.applist.MusicAdapter;
import app.music.ui.MusicAdsConfigListener;
import app.handlers.FaceDownSensorActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.music.ui.MusicDialogDismissListener;
import app.music.ui.MusicTitleComparator;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.HideMusic;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MusicActivity extends FaceDownSensorActivity {
    /**
     * Recycler showing the hidden songs; refreshMusicList shows it and hides emptyView when the
     * list has rows, and does the reverse when it is empty.
     */
    public RecyclerView loadMusic;
    public TextView emptyView;
    public ImageView hideFab;
    public ImageView unlockFab;
    /**
     * Stays null until getDatabaseHelper first runs; onDestroy releases it and sets it back to
     * null.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Current hidden list, replaced as a whole by loadMusicList, the delete handler, the unlock
     * handler and UnhideMusicTask, so code still holding an earlier reference sees the old list.
     */
    public ArrayList<HideMusic> musics = new ArrayList<>();
    public AlertDialog alertDialog;
    /**
     * The delete handler assigns the adapter's own selectedSongs list here, so clearing this field
     * also clears the adapter's selection.
     */
    public ArrayList<HideMusic> selectedMusics = new ArrayList<>();
    public MusicAdapter adapter;
    public AdConfigHelper preferences;
    /**
     * URI string saved under R.string.uri, read back in onCreate and after each request-9 result;
     * null when nothing is stored.
     */
    public Uri savedUri = null;
    public Uri pickedUri = null;
    public j_2 adConfigViewModel;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerContainer;
    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitialAd;

    /**
     * Reads every row and sorts the rows case-insensitively by title, so "beta", "Alpha", "gamma"
     * become Alpha, beta, gamma. Every title must be non-null, because compareToIgnoreCase is
     * called on one title and given the other. On SQLException the earlier musics list is kept and
     * sorted again. The cast assumes that queryForAll returns an ArrayList at runtime.
     */
    public final void loadMusicList() {
        try {
            musics = (ArrayList<HideMusic>)getDatabaseHelper().getHideMusicDao().queryForAll();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        Collections.sort(musics, new Comparator<HideMusic>() {
            @Override
            public int compare(HideMusic hideMusic, HideMusic hideMusic2) {
                return hideMusic.getTitle().compareToIgnoreCase(hideMusic2.getTitle());
            }
        });
    }

    /**
     * Fetches the ORMLite helper once and then reuses it, so each activity instance makes one
     * getHelper call, which onDestroy pairs with a single releaseHelper.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Registers a restored song with MediaStore, reading size and modification time from the file
     * at its old path, so the file must already be back there. TITLE is the display name cut at
     * its last dot: "song.mp3" gives "song" and "a.b.mp3" gives "a.b". A name with no dot makes
     * lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
     */
    public final void insertIntoMediaStore(HideMusic hideMusic) {
        ContentResolver contentResolver = getContentResolver();
        File file = new File(hideMusic.getOldPathUrl());
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, hideMusic.getDisplayName().substring(0, hideMusic.getDisplayName().lastIndexOf(".")));
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, hideMusic.getDisplayName());
        contentValues.put(MediaStore.MediaColumns.DATA, hideMusic.getOldPathUrl());
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified());
        contentValues.put(MediaStore.MediaColumns.SIZE, file.length());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, hideMusic.getMimeType());
        Uri insert = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
        // insert returns null when the provider adds no row; musicId then keeps its old value.
        // Otherwise the id is parsed from the new row's URI and narrowed to int.
        if (insert != null) {
            hideMusic.setMusicId((int) ContentUris.parseId(insert));
        }
    }

    /**
     * Reloads from the database, updates the empty state and binds a new adapter. Every caller
     * shown runs on the main thread, so runOnUiThread runs its block at once, before the adapter
     * is built.
     */
    public void refreshMusicList() {
        loadMusicList();


        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (musics.size() > 0) {
                    loadMusic.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    loadMusic.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText(getResources().getString(R.string.empty_audio));
                }
            }
        });

        // A new adapter replaces any earlier one, so a selection held by the old adapter is
        // dropped.
        adapter = new MusicAdapter(this, musics, loadMusic);
        loadMusic.setAdapter(adapter);
        adapter.updateVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the return from SelectMusicActivity, started by hideFab. Either branch
        // leaves an adapter bound to the reloaded list.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (adapter != null) {
                refreshMusicList();
                adapter.setSongs(musics);
            } else {
                loadMusicList();
                    refreshMusicList();
                    if (musics != null && musics.size() > 0) {
                        adapter = new MusicAdapter(this, musics, loadMusic);
                        loadMusic.setAdapter(adapter);
                    }

            }
        }
        //uri permission
        if (requestCode == 9) {
            // A request-9 result with no data Intent does nothing. Otherwise UnhideMusicTask runs
            // whatever the result code, after the stored URI is reread into savedUri.
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    pickedUri = data.getData();
                    if (pickedUri != null) {
                        preferences.putString(R.string.uri,  pickedUri.toString()).commit();
                    }

                }
                // When the result is not OK, the stored value is rewritten from savedUri, but only
                // if pickedUri was set by an earlier result in this activity instance.
                if (resultCode != RESULT_OK) {
                    if (pickedUri!=null) {
                        preferences.putString(R.string.uri,  savedUri.toString()).commit();
                    }
                }
                String stored = preferences.getString(R.string.uri);
                savedUri = (stored != null) ? Uri.parse(stored) : null;

                new UnhideMusicTask().execute();

            }
        }
    }
    /**
     * Runs the restore off the main thread. The selection is copied on the main thread before the
     * background work starts, so the work iterates that copy and not the adapter's live list. For
     * each song with a hidden file, renameTo moves the file back; when renameTo returns false, for
     * example across file systems, copyFile is used instead. The song's row is then deleted and
     * the song is added to MediaStore. A song whose hidden file is missing only loses its row.
     */
    public class UnhideMusicTask extends AsyncTask<Void, Void, Boolean> {
        private ArrayList<HideMusic> songsToUnhide;
        private ArrayList<HideMusic> remainingMusics;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            songsToUnhide = new ArrayList<>(adapter.selectedSongs);
            remainingMusics = new ArrayList<>(musics);
            if (isFinishing()) {
                return;
            }
        }

        @Override
        public Boolean doInBackground(Void... voidArr) {
            if (songsToUnhide.size() > 0) {

                for (HideMusic hideMusic : songsToUnhide) {

                    File fileInDownloads = new File(hideMusic.getNewPathUrl());
                    if (fileInDownloads.exists()) {
                        File fileInMedia = new File(hideMusic.getOldPathUrl());
                        // On the rename path the row is deleted before the MediaStore insert; an
                        // SQLException is logged and the insert still runs.
                        if (fileInDownloads.renameTo(fileInMedia)) {
                            try {
                                Dao<HideMusic, Integer> hideMusicIntegerDao = getDatabaseHelper().getHideMusicDao();
                                remainingMusics = (ArrayList<HideMusic>)hideMusicIntegerDao.queryForAll();
                                hideMusicIntegerDao.deleteById(hideMusic.getId());
                                remainingMusics.remove(hideMusic);
                            } catch (java.sql.SQLException e) {
                                e.printStackTrace();
                            }
                            insertIntoMediaStore(hideMusic);
                        } else {
                            try {
                                // On the copy path the MediaStore insert comes before the row
                                // delete, so a failing delete leaves the row in place while the
                                // song is already registered. An IOException from the copy skips
                                // both steps.
                                FacebookAdHelper.copyFile(fileInDownloads, fileInMedia, MusicActivity.this);
                                insertIntoMediaStore(hideMusic);
                                Dao<HideMusic, Integer> hideMusicIntegerDao = getDatabaseHelper().getHideMusicDao();
                                remainingMusics = (ArrayList<HideMusic>)hideMusicIntegerDao.queryForAll();
                                hideMusicIntegerDao.deleteById(hideMusic.getId());
                                remainingMusics.remove(hideMusic);
                            } catch (java.sql.SQLException | IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            Dao<HideMusic, Integer> hideMusicIntegerDao = getDatabaseHelper().getHideMusicDao();
                            hideMusicIntegerDao.deleteById(hideMusic.getId());
                            remainingMusics.remove(hideMusic);
                        } catch (java.sql.SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
            // The result is always true, and onPostExecute does not read it.
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            adapter.selectedSongs.clear();
            try {
                musics = (ArrayList<HideMusic>)getDatabaseHelper().getHideMusicDao().queryBuilder().query();
                refreshMusicList();
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.music_info_menu, menu);
        // AppCompat menus expose group dividers through SupportMenu. The platform Menu method
        // exists only from API 28 (P), hence the version check.
        if (menu instanceof SupportMenu) {
            ((SupportMenu) menu).setGroupDividerEnabled(true);

        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                menu.setGroupDividerEnabled(true);
        }

        MenuItem menu_select_all = menu.findItem(R.id.action_select_all);
        MenuItem menu_deselect_all = menu.findItem(R.id.action_deselect_all);
        MenuItem menu_delete_all = menu.findItem(R.id.action_delete);

        if (adapter != null && adapter.getItemCount() == 0) {

            menu_deselect_all.setVisible(false);
            menu_select_all.setVisible(false);
            menu_delete_all.setVisible(false);

        } else {

            try {
                if (adapter != null && adapter.selectedSongs.size() > 0) {


                    menu_select_all.setVisible(false);
                    menu_deselect_all.setVisible(true);
                    menu_delete_all.setVisible(true);

                    if (adapter.getItemCount() != adapter.selectedSongs.size()) {

                        menu_select_all.setVisible(true);

                    } else {

                        menu_select_all.setVisible(false);

                    }
                } else {
                    menu_select_all.setVisible(true);
                    menu_deselect_all.setVisible(false);
                    menu_delete_all.setVisible(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_info:

                // The shared help dialog layout is reduced to the select, deselect, add and delete
                // rows, and their text is set to the audio wording.
                final Dialog appInfoDialog = new Dialog(this);
                appInfoDialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout delete = appInfoDialog.findViewById(R.id.linear_delete);
                LinearLayout rotate = appInfoDialog.findViewById(R.id.linear_rotate);
                LinearLayout lock = appInfoDialog.findViewById(R.id.linear_lock);
                LinearLayout slide = appInfoDialog.findViewById(R.id.linear_slide);
                LinearLayout shared = appInfoDialog.findViewById(R.id.linear_share);
                LinearLayout browse = appInfoDialog.findViewById(R.id.linear_bowser);
                LinearLayout selectAll = appInfoDialog.findViewById(R.id.linear_selectall);
                LinearLayout deselect = appInfoDialog.findViewById(R.id.linear_deselectall);
                LinearLayout search = appInfoDialog.findViewById(R.id.linear_search);
                LinearLayout addNew = appInfoDialog.findViewById(R.id.linear_addnew);
                LinearLayout content = appInfoDialog.findViewById(R.id.linear_content);
                TextView txt_select_all = appInfoDialog.findViewById(R.id.txt_selectall);
                TextView txt_deselect_all = appInfoDialog.findViewById(R.id.txt_deselectall);
                TextView txt_delete = appInfoDialog.findViewById(R.id.txt_delete);
                TextView txt_addnew = appInfoDialog.findViewById(R.id.add_new);
                TextView txt_content = appInfoDialog.findViewById(R.id.txt_content);
                ImageView dialog_close = appInfoDialog.findViewById(R.id.close);
                rotate.setVisibility(View.GONE);
                slide.setVisibility(View.GONE);
                lock.setVisibility(View.GONE);
                shared.setVisibility(View.GONE);
                browse.setVisibility(View.GONE);
                search.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                selectAll.setVisibility(View.VISIBLE);
                deselect.setVisibility(View.VISIBLE);
                addNew.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                ImageView iamge_delete = appInfoDialog.findViewById(R.id.img_delete);
                iamge_delete.setImageResource(R.drawable.ic_delete);

                txt_select_all.setText(getResources().getString(R.string.audio_select));
                txt_deselect_all.setText(getResources().getString(R.string.audio_deselect));
                txt_addnew.setText(getResources().getString(R.string.audio_add));
                txt_delete.setText(getResources().getString(R.string.audio_delete));
                dialog_close.setOnClickListener(new MusicDialogDismissListener(this, appInfoDialog));
                appInfoDialog.setCancelable(true);
                app.util.DebugLog.showDialog(0, appInfoDialog.getWindow(), appInfoDialog);
                break;
            case R.id.action_select_all:
                    // Only the adapter's selectionMode flag changes here, and the list is handed
                    // to it again; marking rows is left to the adapter.
                    adapter.selectionMode = true;
                    adapter.setSongs(musics);
                break;
            case R.id.action_deselect_all:
                    adapter.selectionMode = false;
                    adapter.selectedSongs.clear();
                    adapter.setSongs(musics);
                break;
            // Asks for confirmation, then deletes the database row of each selected song. Only
            // rows are removed; this handler does not touch the hidden files. After each delete
            // the list is requeried, sorted with MusicTitleComparator and given to the adapter. A
            // full refresh runs only when no rows remain, so the empty view appears.
            case R.id.action_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View layout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);

                builder.setView(layout);
                TextView text_title = layout.findViewById(R.id.text_title);
                TextView text_ok = layout.findViewById(R.id.text_ok);
                TextView text_close = layout.findViewById(R.id.text_close);
                TextView text_data = layout.findViewById(R.id.text_data);
                text_title.setText(getResources().getString(R.string.delete_music));
                text_data.setText(getResources().getString(R.string.delete_datas));
                text_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        try {
                            selectedMusics = adapter.selectedSongs;
                            if (selectedMusics.size() > 0) {
                                for (HideMusic hideMusic : adapter.selectedSongs) {
                                    getDatabaseHelper().getHideMusicDao().delete(hideMusic);
                                    musics = (ArrayList<HideMusic>)getDatabaseHelper().getHideMusicDao().queryForAll();
                                    Collections.sort(musics, new MusicTitleComparator(MusicActivity.this));
                                    adapter.setSongs(musics);
                                    if (musics.size() == 0) {
                                        refreshMusicList();
                                    }
                                }
                                // selectedMusics is the same list as adapter.selectedSongs, so
                                // this also clears the adapter's selection.
                                selectedMusics.clear();
                            }
                        } catch (SQLException throwables) {
                            throwables.printStackTrace();
                        }
                    }
                });
                text_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // The listeners above read the alertDialog field when they are clicked, which is
                // why the dialog is stored in the field before it is shown. Because the dialog
                // cannot be cancelled, only its two buttons close it.
                alertDialog = builder.create();

                alertDialog.setCancelable(false);
                app.util.DebugLog.setWindowBackground(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            if (adMobInterstitialAd != null)
                AdMobInterstitialHelper.showInterstitial(this);
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb"))
        { if (fbInterstitialAd != null)
            FacebookAdHelper.showInterstitial(fbInterstitialAd);
        }  else   {
            if (adMobInterstitialAd != null)
                AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_music);
        FacebookAdHelper.setupToolbar(this, getString(R.string.audio));
        adConfigViewModel = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        admobBannerContainer = (FrameLayout) findViewById(R.id.banner_admob);
        adConfigViewModel.a().addOnCompleteListener(this, new MusicAdsConfigListener(this));
        preferences = new AdConfigHelper(this);
        String saved =  preferences.getString(R.string.uri);
        savedUri = (saved != null) ? Uri.parse(saved) : null;
        emptyView = findViewById(R.id.music_empty);
        hideFab = findViewById(R.id.fab_hide_music);
        unlockFab = findViewById(R.id.fab_unlock_music);
        loadMusic = findViewById(R.id.music_recycler_view);
        loadMusic.setLayoutManager(new LinearLayoutManager(this));
        refreshMusicList();
        // A second adapter is bound to the same loaded list whenever it has rows.
        if (musics != null && musics.size() > 0) {
            adapter = new MusicAdapter(this, musics, loadMusic);
            loadMusic.setAdapter(adapter);
        }



        hideFab.setOnClickListener(new View.OnClickListener() {
            // Starts the song picker with request code 200, which onActivityResult handles.
            // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as the user leaving
            // this activity, so onUserLeaveHint is not called for it.
            @Override
            public void onClick(View v) {
                Intent selectMusic = new Intent(MusicActivity.this, SelectMusicActivity.class);
                selectMusic.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(selectMusic, 200);
            }
        });

        unlockFab.setOnClickListener(new View.OnClickListener() {
            // Asks before restoring the selected songs, using the same dialog layout and dismiss
            // pattern as the delete action.
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MusicActivity.this);
                View layout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);

                builder.setView(layout);
                TextView text_title = layout.findViewById(R.id.text_title);
                TextView text_ok = layout.findViewById(R.id.text_ok);
                TextView text_close = layout.findViewById(R.id.text_close);
                TextView text_data = layout.findViewById(R.id.text_data);
                text_title.setText(getResources().getString(R.string.unlock_audio));
                text_data.setText(getResources().getString(R.string.audio_unlock));
                text_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // A copy of the selected songs replaces musics before the task runs. With
                        // nothing selected, the dialog just closes.
                        if (adapter.selectedSongs.size() > 0) {
                            musics = new ArrayList<>(adapter.selectedSongs);
                            new UnhideMusicTask().execute();
                        }
                    }
                });
                text_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog = builder.create();

                alertDialog.setCancelable(false);
                app.util.DebugLog.setWindowBackground(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}

/*
 * Lists the device's audio files from MediaStore and lets the user pick songs in a searchable
 * RecyclerView. It hides the picked songs by moving or copying each file into a hidden folder and
 * recording it through an ORMLite DAO. onCreate loads and sorts the songs and wires up search. The
 * save menu item starts HideSongsTask, but if no URI is stored and a selected song is on the SD
 * card it first shows a dialog asking for folder access; the picked tree URI comes back in
 * onActivityResult, is saved in AppPreferences and also starts the task. The task moves files,
 * writes records and deletes MediaStore rows in the background, then sets a result and finishes
 * the activity. Selection flags live on the HideMusic objects, which musicList, filteredMusicList
 * and the adapter's lists all share.
 */
package com.midaza.safefolder.securefolder.music;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdMobInterstitialHelper;
import app.ads.AdConfigHelper;
import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;
import app.music.ui.ErrorToastClickListener;
import app.music.ui.OpenDocumentTreeClickListener;
import app.music.ui.SelectMusicAdsConfigListener;
import app.music.ui.SelectMusicComparator;
import app.music.ui.SelectMusicItemClickListener;
import app.music.ui.SelectMusicTitleComparator;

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
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import n.a.a.a.h_2;
import n.a.a.a.i_2;
import n.a.a.a.o.b_2;

import soup.neumorphism.NeumorphCardView;

/**
 * The public fields below hold the state that the adapter, the menu handler and HideSongsTask
 * share; doInBackground reads musicList on a worker thread while the UI holds the same list.
 */
public class SelectMusicActivity extends FaceDownSensorActivity {

    /**
     * Holds the most recent write-access dialog built in onOptionsItemSelected, and is null until
     * that happens.
     */
    public Dialog writeAccessDialog = null;
    /**
     * The tree URI stored under the preference key R.string.uri, or null when nothing is stored;
     * any non-null value makes the save item skip the SD-card check.
     */
    public Uri storedUri = null;
    /**
     * The URI returned by the folder picker in onActivityResult; it stays null until a pick
     * succeeds.
     */
    public Uri pickedUri = null;
    public AppPreferences prefs3;
    public RelativeLayout progressLayout;
    /**
     * Set by the save handler when a selected song's file is on the SD card, which sends that
     * press to the write-access dialog instead of the task.
     */
    public boolean needsWriteAccess = false;
    /**
     * Fetched lazily from OpenHelperManager in doInBackground and released in onDestroy only when
     * non-null, so each getHelper call is matched by one releaseHelper call.
     */
    public DatabaseHelper databaseHelper;
    /**
     * The song most recently bound by the adapter, which need not be a selected one; HideSongsTask
     * only logs it.
     */
    public HideMusic currentMusic;
    public FrameLayout bannerAdmob;
    public LinearLayout bannerContainer;
    public c.k.f.c0.j_2 adHelper;
    public InterstitialAd interstitialAd;
    public SearchView searchView;

    /**
     * musicList holds every song loaded in onCreate, and filteredMusicList is a second list
     * holding the same HideMusic objects, so a selection flag set through either list shows in
     * both.
     */
    public List<HideMusic> musicList, filteredMusicList;
    public RecyclerView songsRecyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public SongAdapter adapter;

    /**
     * Keeps allSongs as the source that search runs over and visibleSongs as the rows on screen;
     * filter rebuilds visibleSongs from allSongs.
     */
    public class SongAdapter extends RecyclerView.Adapter {

        public List<HideMusic> allSongs;
        public RecyclerView recyclerView;

        public final List<HideMusic> visibleSongs;

        /**
         * visibleSongs starts as a copy of songs sorted with SelectMusicComparator, while allSongs
         * refers to the caller's own list and keeps its order.
         */
        public SongAdapter(List<HideMusic> songs, RecyclerView recyclerView) {
            allSongs = songs;
            visibleSongs = new ArrayList<>();
            visibleSongs.addAll(songs);
            this.recyclerView = recyclerView;

            Drawable icon = recyclerView.getContext().getDrawable(R.drawable.check_all);
            if (icon != null)
                androidx.core.graphics.drawable.DrawableCompat.wrap(icon);

            Collections.sort(
                    visibleSongs, new SelectMusicComparator(this, SelectMusicActivity.this));
        }

        /**
         * A null or empty query shows every song in allSongs order. Otherwise a song is kept when
         * its lowercased title contains the lowercased query, so "LO" keeps "Hello". Results
         * follow allSongs order, not the comparator order set in the constructor.
         */
        public void filter(String query) {
            visibleSongs.clear();
            if (TextUtils.isEmpty(query)) {
                visibleSongs.addAll(allSongs);
            } else {
                for (HideMusic song : allSongs) {
                    // For a non-empty query, songs with an empty title are never shown.
                    if (song.getTitle().toLowerCase() == null || song.getTitle().toString().isEmpty())
                        continue;

                    if (song.getTitle().toLowerCase().contains(query.toLowerCase())) {
                        visibleSongs.add(song);
                    }
                }
            }
            // Refreshes the whole list, since rows may have been added or removed at any position.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return visibleSongs != null ? visibleSongs.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            // The cast holds because onCreateViewHolder only ever creates SongViewHolder
            // instances.
            SongViewHolder holder = (SongViewHolder) holder1;

            final HideMusic music = visibleSongs.get(position);
            // Overwritten on every bind, so it ends up as whichever row was bound last.
            currentMusic = music;
            holder.titleView.setText(music.getTitle());
            // The check icon follows the flag on the shared HideMusic object, so a selection
            // survives filtering and rebinding.
            if (music.isSelected()) {
                holder.checkView.setImageDrawable(getResources().getDrawable(R.drawable.selected));
            } else {
                holder.checkView.setImageDrawable(getResources().getDrawable(R.drawable.transparent));
            }

            // A new listener is made on each bind and receives this adapter, this row's song and
            // its holder.
            holder.cardView.setOnClickListener(
                    new SelectMusicItemClickListener(this, music, holder)
            );
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_row_list, parent, false);
            return new SongViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an id names a row slot rather than a song and changes when
            // filtering reorders the rows.
            return (long) position;
        }

        public class SongViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public ImageView checkView;
            public NeumorphCardView cardView;

            public SongViewHolder(View view) {
                super(view);
                this.titleView = view.findViewById(R.id.text_view_songs);
                this.checkView = view.findViewById(R.id.image_check);
                this.cardView = view.findViewById(R.id.image_neu);
            }
        }
    }

    /**
     * Deletes the external-audio MediaStore row whose _ID matches getMusicId(); doInBackground
     * calls this after a song has been moved or copied into the hidden folder.
     */
    public final void removeFromMediaStore(HideMusic mInfo) {
        getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(mInfo.getMusicId())});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Only request code 8 with non-null data is handled here; any other result goes no further
        // than the superclass call.
        if ((requestCode == 8) && (resultData != null)) {
            if (resultCode == RESULT_OK) {
                // The result data contains a URI for the document or directory that the user selected.
                pickedUri = resultData.getData();
                if (pickedUri != null) {
                    // Remember the granted URI.
                    prefs3.putString(R.string.uri, pickedUri.toString()).commit();
                }
            }

            // When the pick was cancelled or failed and a URI was picked earlier, the preference
            // is set back to storedUri.
            if (resultCode != RESULT_OK && pickedUri != null)
                prefs3.putString(R.string.uri, storedUri.toString()).commit();

            // storedUri is read again from preferences so the task and later save presses see what
            // was stored; the task starts whether or not this pick succeeded.
            storedUri = Uri.parse(prefs3.getString(R.string.uri));
            new HideSongsTask().execute();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested after the superclass has handled the press; any ad network
        // value other than "fb" takes the AdMob path.
        super.onBackPressed();
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_select_music);

        // Preferences are read first so storedUri is known before the save item can be pressed.
        prefs3 = new AppPreferences(this);

        String pathFavstr1 = prefs3.getString(R.string.uri);
        storedUri = pathFavstr1 != null ? Uri.parse(pathFavstr1) : null;

        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_songs));
        adHelper = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        bannerAdmob = findViewById(R.id.banner_admob);

        // SelectMusicAdsConfigListener is attached with this activity and runs when the returned
        // task completes.
        adHelper.a().addOnCompleteListener(this, new SelectMusicAdsConfigListener(this));

        songsRecyclerView = findViewById(R.id.songs_recycler_view);
        searchView = findViewById(R.id.search_song);
        progressLayout = findViewById(R.id.progress_layout);


        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        layoutManager = new LinearLayoutManager(this);
        songsRecyclerView.setLayoutManager(layoutManager);

        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.SIZE
        };

        // With no selection, arguments or sort order, every external audio row is returned, and
        // ordering is left to the comparators.
        Cursor cursor = getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null
        );
        musicList = new ArrayList<>();
        // A null cursor or an empty result leaves musicList empty; the save item then does nothing
        // when no URI is stored.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                    int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                    int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                    int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                    int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                    int albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
                    int artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                    int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                    try {
                        // The hidden path and folder are empty and the timestamp is the load time;
                        // doInBackground fills these with real values only when it builds the
                        // stored record.
                        HideMusic music = new HideMusic(
                                cursor.getInt(idColumn),
                                cursor.getString(titleColumn),
                                cursor.getString(nameColumn),
                                cursor.getString(pathColumn),
                                "",
                                cursor.getLong(sizeColumn),
                                new Long(new Date().getTime()),
                                "",
                                cursor.getLong(durationColumn),
                                cursor.getString(albumColumn),
                                cursor.getString(artistColumn)
                        );
                        musicList.add(music);
                        // Sorting after each add keeps musicList in SelectMusicTitleComparator
                        // order at every step of the loop.
                        Collections.sort(musicList, new SelectMusicTitleComparator(this));
                    } catch (Exception e) {
                        // A row that fails to convert is logged and skipped, and loading continues
                        // with the next row.
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // Holds the same HideMusic objects as musicList in a separate list, which the search
        // listener later makes the adapter's search source.
        filteredMusicList = new ArrayList<>();
        filteredMusicList.addAll(musicList);


        // The adapter gets musicList itself, so the selection that doInBackground reads is the one
        // the rows display.
        adapter = new SongAdapter(musicList, songsRecyclerView);
        songsRecyclerView.setAdapter(adapter);

        // Tapping anywhere on the view expands it, not only the icon.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.onActionViewExpanded();
            }
        });

        searchView.setQueryHint(getString(R.string.title_search_view));
        // The close button, text field and search plate are looked up by framework id name,
        // because SearchView has no public accessor for these inner views.
        int closeButtonId = getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeButtonImage = searchView.findViewById(closeButtonId);
        closeButtonImage.setImageResource(R.drawable.ic_close);

        int id = getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText theTextArea = searchView.findViewById(id);
        theTextArea.setTextColor(getResources().getColor(R.color.textcolor));
        theTextArea.setHintTextColor(getResources().getColor(R.color.textcolor));
        theTextArea.setBackgroundColor(getResources().getColor(R.color.app_background));

        int search_plate_id = getResources().getIdentifier("android:id/search_plate", null, null);
        View textView = searchView.findViewById(search_plate_id);
        textView.setBackgroundColor(Color.TRANSPARENT);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        AutoCompleteTextView searchTextView = searchView.findViewById(id);
        // If the private field is missing or cannot be written, the exception is logged and the
        // default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor); // Replaces the search text cursor drawable via reflection
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Both branches filter with the trimmed query, so blank input falls into filter's
                // empty case and restores every song. allSongs is then pointed at
                // filteredMusicList, so later queries search that list, which holds the same songs
                // as musicList.
                if (!TextUtils.isEmpty(query.toString().trim())) {
                    adapter.filter(query.trim());
                    adapter.allSongs = filteredMusicList;
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.filter(query.trim());
                    adapter.allSongs = filteredMusicList;
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.song_menu, menu);
        // The Runnable runs on a later pass of the main thread's message loop, after this method
        // has returned and the menu has been inflated.
        new Handler().post(new Runnable() {
            // Shows the showcase hint for the save action.
            @Override
            public void run() {
                String MESSAGE = "Select your song and click \"Save\" icon to hide song and also play song.";
                String SEQUENCE_ONE_ID = "sequence_02";
                int background_color = Color.parseColor("#dd335075");
                int title_color = Color.parseColor("#ffffff");
                int msg_color = Color.parseColor("#ffffff");

                h_2 sequence = new h_2(SelectMusicActivity.this, SEQUENCE_ONE_ID);
                sequence.f = new h_2.a_2() {
                    @Override
                    public void a(i_2 showcaseView, int position) {
                    }
                };
                View tag_selection = findViewById(R.id.add_audio);
                i_2 showcase = new i_2(SelectMusicActivity.this);
                i_2.d(showcase, new b_2(tag_selection));
                i_2.e(showcase, MESSAGE);
                i_2.f(showcase, androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
                showcase.s = true;
                if (showcase.g == null) {
                    i_2.c(showcase, new n.a.a.a.n.a_2(showcase.f));
                }
                sequence.b.add(showcase);
                sequence.b();
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Releases only when doInBackground acquired the helper, and clears the field so this
        // method cannot release it a second time.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // This id navigates up to the parent activity; any item other than it and add_audio is
        // left unconsumed.
        if (itemId == 16908332) {
            androidx.core.app.NavUtils.navigateUpFromSameTask(this);
            return true;
        } else if (itemId != R.id.add_audio) {
            return false;
        } else {

            // With no stored URI the SD-card check runs first; with one, the task starts at once.
            if (this.storedUri == null) {
                // With no stored URI and an empty list nothing happens, yet the item is still
                // reported as handled.
                if (musicList != null && musicList.size() > 0) {
                    needsWriteAccess = false;
                    for (HideMusic info : musicList) {
                        if (info.isSelected() && FacebookAdHelper.isOnSdCard(new File(info.getOldPathUrl()))) {
                            // needsWriteAccess is recomputed on each press from the songs
                            // selected at that time.
                            needsWriteAccess = true;
                        }
                    }
                    if (needsWriteAccess) {
                        // The SD-card path is used only in the dialog's description text.
                        String sdCardPath = FacebookAdHelper.getSdCardPath();
                        Dialog dialog = new Dialog(this);
                        dialog.setTitle("Write Access Required");
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                        View customTitleView = inflater.inflate(R.layout.access_permission, null);
                        dialog.setContentView(customTitleView);
                        TextView desc = customTitleView.findViewById(R.id.description);
                        desc.setText("Please choose the root directory of " + sdCardPath + " to grant write access to operate");
                        ImageView imageView = customTitleView.findViewById(R.id.icon);
                        imageView.setImageResource(R.drawable.sd_operate_step);
                        Button btnOk = customTitleView.findViewById(R.id.okbtn);
                        Button btnCancel = customTitleView.findViewById(R.id.cancelbtn);

                        // Neither button starts HideSongsTask from this method; when write access
                        // is needed, the task starts from onActivityResult.
                        btnOk.setOnClickListener(new OpenDocumentTreeClickListener(this));
                        btnCancel.setOnClickListener(new ErrorToastClickListener(this));
                        dialog.create();
                        writeAccessDialog = dialog;
                        if (!writeAccessDialog.isShowing()) {
                            writeAccessDialog.show();
                        }
                    } else {
                        new HideSongsTask().execute();
                    }
                }
            } else {

                new HideSongsTask().execute();
            }
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public class HideSongsTask extends AsyncTask<Void, Boolean, Boolean> {

        private HideSongsTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // When the activity is finishing, the progress layout is left unchanged, but
            // doInBackground still runs.
            if (isFinishing()) {
                return;
            }
            Log.e("P1M:1:", "onPreExecute: " + musicList.size());
            Log.e("P1M:1:", "songdata: " + (currentMusic != null && currentMusic.isSelected()));
            Log.e("P1M:1:", "filterSongList: " + filteredMusicList.size());
            // The progress layout becomes visible when at least one song is selected; with none
            // selected it keeps its previous visibility.
            if (musicList != null) {
                for (HideMusic info : musicList) {
                    if (info.isSelected()) {
                        progressLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                progressLayout.setVisibility(View.GONE);
            }
        }

        // Moves every selected song into the hidden folder and records it in the database.
        @Override
        public Boolean doInBackground(Void... voidArr) {
            if (musicList != null && musicList.size() > 0) {
                for (HideMusic music : musicList) {
                    if (music.isSelected()) {
                        File oldFile = new File(music.getOldPathUrl());
                        if (oldFile.exists()) {
                            // The target folder is named after the song's old parent folder. For
                            // /storage/emulated/0/Music/a.mp3, "/.safefolderyellow/.audio/Music"
                            // is passed to ensureFolder, and the target becomes the returned path
                            // plus "/a.mp3".
                            String parent_path = FacebookAdHelper.ensureFolder("/.safefolderyellow/.audio" + File.separator + oldFile.getParentFile().getName());

                            File outputHideFolder = new File(parent_path + File.separator + oldFile.getName());
                            // The helper is fetched on the worker thread when first needed, reused
                            // for the remaining songs and released in onDestroy.
                            if (databaseHelper == null) {
                                databaseHelper = OpenHelperManager.getHelper(SelectMusicActivity.this, DatabaseHelper.class);
                            }
                            Dao<HideMusic, Integer> myDao = databaseHelper.getHideMusicDao();
                            HideMusic inf;
                            // A successful rename moves the file. The record holds the original
                            // path, the hidden path, the new file's length, the time of hiding and
                            // the old parent folder name.
                            if (oldFile.renameTo(outputHideFolder)) {
                                try {
                                    inf = new HideMusic(
                                            music.getId(),
                                            (oldFile.getName()),
                                            (oldFile.getName()),
                                            (music.getOldPathUrl()),
                                            (outputHideFolder.getPath()),
                                            (outputHideFolder.length()),
                                            (new Long((new Date()).getTime())),
                                            oldFile.getParentFile().getName(),
                                            music.getDuration(),
                                            music.getAlbum(),
                                            music.getArtist());
                                    myDao.create(inf);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                // This runs after the try block, so the MediaStore row is removed
                                // even when create throws.
                                removeFromMediaStore(music);
                            } else {
                                try {
                                    // Used when the rename fails; an IOException from the copy
                                    // skips the record and the MediaStore removal for this song
                                    // only, and the loop goes on.
                                    FacebookAdHelper.copyFile(oldFile, outputHideFolder, SelectMusicActivity.this);
                                    // In this branch a record is written and the MediaStore row
                                    // removed only if the target file exists afterwards.
                                    if (outputHideFolder.exists()) {
                                        inf = new HideMusic(
                                                music.getId(),
                                                (oldFile.getName()),
                                                (oldFile.getName()),
                                                (music.getOldPathUrl()),
                                                (outputHideFolder.getPath()),
                                                (outputHideFolder.length()),
                                                (new Long((new Date()).getTime())),
                                                oldFile.getParentFile().getName(),
                                                music.getDuration(),
                                                music.getAlbum(),
                                                music.getArtist());

                                        // The record is written even if the activity is finishing.
                                        myDao.create(inf);
                                        removeFromMediaStore(music);
                                    }
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            // Backup is requested after the loop whether or not any song was moved, and the task
            // always returns true.
            SafeFolderBackupService.startBackup(SelectMusicActivity.this);
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);

            // With an empty musicList the activity stays open and no result is set.
            if (musicList != null && musicList.size() > 0) {
                if (!isFinishing()) {
                    if (musicList != null) {
                        int size = musicList.size();
                    }
                }
                if (musicList != null && musicList.size() > 0) {
                    // The rows are refreshed before finishing, so they match the list the task
                    // worked on.
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new SongAdapter(musicList, songsRecyclerView);
                    songsRecyclerView.setAdapter(adapter);
                }


                // Returns RESULT_OK with an empty select_music_msg extra to the calling activity,
                // then closes this one.
                Intent intent = new Intent();
                intent.putExtra("select_music_msg", "");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

}

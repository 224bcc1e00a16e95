/*
 * Shows the user's stored notes in a two-column grid, reads them through an ORMLite DAO, and lets
 * the user search, add, select and delete them. onCreate must run first: it opens the database
 * helper, gets the DAO and finds the views that loadNotes() updates, and only then loads the notes
 * and attaches a NotesAdapter. Later actions keep three lists in step: allNotes (every note,
 * sorted by title), filteredNotes (the current search result) and the static
 * NotesAdapter.selectedNotes selection, and the adapter's notes field points at whichever of the
 * first two is on screen. Results from the add-note screen, menu actions and deletions all go back
 * through loadNotes(), which rebuilds the adapter and clears the selection. Leaving the screen
 * shows an interstitial ad, and destroying it starts a backup and releases the database helper.
 */
package com.midaza.safefolder.securefolder.secureNotes;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;

import androidx.appcompat.app.AlertDialog;

import c.k.f.c0.j_2;
import app.util.DebugLog;
import app.applist.NotesAdapter;
import app.notes.listener.NoteTitleComparator;
import app.notes.listener.SecureNotesDismissListener;
import app.notes.listener.ConfigCompleteListener;
import app.handlers.FaceDownSensorActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;

import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Notepad;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeMenuRecyclerView;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import n.a.a.a.h_2;
import n.a.a.a.o.b_2;

public class SecureNotesActivity extends FaceDownSensorActivity {
    public FrameLayout admobBannerContainer;
    /**
     * Set by the search listener when the query is non-empty, and cleared by the select-all,
     * deselect-all and delete menu actions.
     */
    public boolean searching = false;
    public Context context;
    /**
     * Taken from databaseHelper in onCreate, and used both for queries here and, through the
     * adapter constructor, by NotesAdapter.
     */
    public Dao<Notepad, Integer> notesDao;
    /**
     * Every stored note, sorted by title in loadNotes(); the adapter shows this list whenever no
     * search filter is active.
     */
    public List<Notepad> allNotes;
    /**
     * Search results, refilled in place by the query listener; loadNotes() swaps in a new list
     * holding an unsorted copy of allNotes.
     */
    public List<Notepad> filteredNotes;
    public SwipeMenuRecyclerView notesRecyclerView;
    public TextView emptyView;
    /**
     * Kept as a field so onPause and the dialog's own buttons can dismiss the delete confirmation
     * that is currently open.
     */
    public AlertDialog deleteDialog;
    public ImageView addNoteButton;
    /**
     * Set to the static adapter selection when a delete is confirmed, so the two refer to the same
     * list from then on.
     */
    public ArrayList<Notepad> selectedNotes;
    public NotesAdapter notesAdapter;
    public j_2 adLoader;

    public InterstitialAd interstitialAd;
    public LinearLayout bannerContainer;

    /**
     * Null until onCreate gets it from OpenHelperManager, and set back to null in onDestroy after
     * it is released.
     */
    public DatabaseHelper databaseHelper = null;


    /**
     * Starts the selection as an empty list so it is never null before the first delete.
     */
    public SecureNotesActivity() {
        selectedNotes = new ArrayList<>();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent results) {
        super.onActivityResult(requestCode, resultCode, results);
        // Request 1801 comes from the add-note button; the result code is not checked, so the list
        // is reloaded even when the user backs out without saving.
        if (requestCode == 1801) {
            try {
                loadNotes();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // loadNotes() has already attached a new adapter over allNotes, so these two lines
            // point that same adapter at the same list again.
            notesAdapter.notes = allNotes;
            notesAdapter.notifyDataSetChanged();
        }

        // Request 1802 gets the same reload as 1801.
        if (requestCode == 1802) {
            try {
                loadNotes();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            notesAdapter.notes = allNotes;
            notesAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBackPressed() {

        // The superclass call comes first, so the activity is already finishing when the
        // interstitial is requested.
        super.onBackPressed();

        // The configured network name picks the ad path: "admob" and any unrecognised value both
        // use the AdMob helper.
        if (AdConfigHelper.getAdNetwork(SecureNotesActivity.this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(SecureNotesActivity.this);


        } else if (AdConfigHelper.getAdNetwork(SecureNotesActivity.this).equals("fb")) {
            // For "fb" an ad is only shown if interstitialAd has been assigned; otherwise nothing
            // is shown.
            if (interstitialAd != null) {
                FacebookAdHelper.showInterstitial(interstitialAd);
            }

        } else {
            AdMobInterstitialHelper.showInterstitial(SecureNotesActivity.this);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        AuthByFingerPrint.configureStatusBar(this);

        setContentView(R.layout.activity_secure_notes);
        context = this;

        adLoader = FacebookAdHelper.getAdConfigViewModel();
        com.facebook.ads.AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        admobBannerContainer = findViewById(R.id.banner_admob);

        // Passing this activity as the lifecycle owner ties the completion listener to the
        // activity's lifetime.
        adLoader.a().addOnCompleteListener(this, new ConfigCompleteListener(SecureNotesActivity.this));

        // The null check means only one helper is fetched from OpenHelperManager per instance,
        // which matches the single release in onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context,
                    DatabaseHelper.class);

        }
        notesDao = databaseHelper.getNotepadDao();
        FacebookAdHelper.setupToolbar(SecureNotesActivity.this, getResources().getString(R.string.title_secureNotes));

        addNoteButton = findViewById(R.id.fab_hide_notes);
        addNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecureNotesActivity.this, AddNote.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The request code 1801 is what onActivityResult matches to reload the list after
                // a note is added.
                startActivityForResult(intent, 1801);
            }
        });
        emptyView = findViewById(R.id.notes_empty);
        notesRecyclerView = findViewById(R.id.recycler_view_notes);
        // loadNotes() needs notesDao, emptyView and notesRecyclerView, so it has to run after the
        // lookups above.
        try {
            loadNotes();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Replaces the adapter that loadNotes() just installed with one over the same allNotes
        // list.
        notesAdapter = new NotesAdapter(SecureNotesActivity.this, allNotes, notesDao, notesRecyclerView);
        notesRecyclerView.setAdapter(notesAdapter);
        // Two columns, so for example five notes fill three rows, the last row holding one note.
        notesRecyclerView.setLayoutManager(new GridLayoutManager(SecureNotesActivity.this, 2));
        notesRecyclerView.setVerticalScrollBarEnabled(true);
    }

    /**
     * A failed query is caught and printed here, which leaves allNotes and filteredNotes as they
     * were before the call.
     */
    public void loadNotes() throws SQLException {
        try {
            allNotes = notesDao.queryForAll();
            // The copy is taken before sorting, so filteredNotes keeps the DAO order until the
            // search listener sorts it.
            filteredNotes = new ArrayList<>();
            filteredNotes.addAll(allNotes);
            Collections.sort(allNotes, new NoteTitleComparator(SecureNotesActivity.this));
            // With zero notes the grid is hidden and the empty-state text is shown in its place.
            if (allNotes.size() > 0) {
                notesRecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                notesRecyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(getResources().getString(R.string.empty_notes));
            }
            // The static selection is cleared so that selections from before the reload, including
            // notes that were just deleted, do not carry over to the new adapter.
            NotesAdapter.selectedNotes.clear();
            notesAdapter = new NotesAdapter(SecureNotesActivity.this, allNotes, notesDao, notesRecyclerView);
            notesRecyclerView.setAdapter(notesAdapter);
            notesAdapter.updateEmptyState();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(
                R.menu.search_info_menu, menu);



        MenuItem deselectAllNote = menu.findItem(R.id.action_deselect_all),
                selectAllNote = menu.findItem(R.id.action_select_all),
                mdelete = menu.findItem(R.id.action_delete);

        // With no notes, the select-all, deselect-all and delete items are all hidden; otherwise
        // their visibility follows the current selection.
        if (notesAdapter.getItemCount() == 0) {
            Log.d("action_select_all=>>>11", "onOptionsItemSelected: ===");
            selectAllNote.setVisible(false);
            deselectAllNote.setVisible(false);
            mdelete.setVisible(false);
        } else {
            try {

                // With some notes selected, deselect-all and delete are shown; for example, 2 of 5
                // selected also leaves select-all visible, while 5 of 5 hides it.
                if (notesAdapter != null && NotesAdapter.selectedNotes
                        .size() > 0) {
                    Log.d("action_select_all=>>>22", "onOptionsItemSelected: ===");
                    deselectAllNote.setVisible(true);
                    mdelete.setVisible(true);
                    selectAllNote.setVisible(true);
                    if (notesAdapter.getItemCount() == NotesAdapter.selectedNotes.size()) {
                        Log.d("action_select_all=>>>33", "onOptionsItemSelected: ===");

                        selectAllNote.setVisible(false);
                    } else {
                        Log.d("action_select_all=>>>44", "onOptionsItemSelected: ===");

                        selectAllNote.setVisible(true);
                    }
                } else {
                    // With nothing selected, only select-all is offered.
                    Log.d("action_select_all=>>>55", "onOptionsItemSelected: ===");
                    selectAllNote.setVisible(true);
                    deselectAllNote.setVisible(false);
                    mdelete.setVisible(false);

                }
            } catch (Exception ex) {

                ex.printStackTrace();

            }

        }

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.listsearch);

        SearchView searchView = (SearchView) searchMenuItem.getActionView();

        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        searchIcon.setImageResource(R.drawable.ic_search);

        ImageView closeButtonImage = searchView.findViewById(R.id.search_close_btn);
        closeButtonImage.setImageResource(R.drawable.ic_close);

        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);


        EditText searchPlate = (EditText) searchView.findViewById(R.id.search_src_text);
        searchPlate.setTextColor(getResources().getColor(R.color.textcolor));
        searchPlate.setHintTextColor(getResources().getColor(R.color.textcolor));


        AutoCompleteTextView s = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);

        // Sets TextView's private cursor field through reflection; if the field cannot be found or
        // set, the exception is printed and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(s, R.drawable.cursor); // Custom cursor drawable for the search field
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Shows the showcase sequence for the search and add-note buttons
        final Handler handler = new Handler();
        // Posting defers the showcase until onCreateOptionsMenu has returned, so the lookup of the
        // search menu item's view runs after the menu has been set up.
        handler.post(new Runnable() {
            @Override
            public void run() {

                int bgColor = Color.parseColor("#dd335075");
                int markerColor = Color.parseColor("#ffffff");
                int primaryTextColor = Color.parseColor("#ffffff");
                // The string key "sequence_08" is passed together with the two targets added
                // below.
                h_2 tapTarget = new h_2(SecureNotesActivity.this, "sequence_08");
                tapTarget.f = new h_2.a_2() {
                    @Override
                    public void a(n.a.a.a.i_2 showcaseView, int position) {
                    }
                };

                n.a.a.a.i_2 searchTarget = new n.a.a.a.i_2(SecureNotesActivity.this);
                n.a.a.a.i_2.d(searchTarget, new b_2(findViewById(R.id.listsearch)));
                n.a.a.a.i_2.e(searchTarget, "Searching your notes tapping on this icon.");
                n.a.a.a.i_2.f(searchTarget, androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
                searchTarget.s = true;
                if (searchTarget.g == null) {
                    n.a.a.a.i_2.c(searchTarget, new n.a.a.a.n.a_2(searchTarget.f));
                }
                tapTarget.b.add(searchTarget);

                n.a.a.a.i_2 addNoteTarget = new n.a.a.a.i_2(SecureNotesActivity.this);
                n.a.a.a.i_2.d(addNoteTarget, new b_2(addNoteButton));
                n.a.a.a.i_2.e(addNoteTarget, "You can tap \"+ Add New Note\" icon to add notes and also by tapping on toggle button you can start recording.");
                n.a.a.a.i_2.f(addNoteTarget, androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
                addNoteTarget.s = true;
                if (addNoteTarget.g == null) {
                    n.a.a.a.i_2.c(addNoteTarget, new n.a.a.a.n.a_2(addNoteTarget.f));
                }
                tapTarget.b.add(addNoteTarget);


                tapTarget.b();
            }
        });


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to SearchView's default handling; filtering is
                // done only as the text changes.
                return false;
            }


            @Override
            public boolean onQueryTextChange(String s) {
                // The flag comes from the raw query, before it is lowercased.
                searching = !TextUtils.isEmpty(s);
                s = s.toLowerCase(Locale.getDefault());
                filteredNotes.clear();
                // An empty query restores the full list, so clearing the search field shows every
                // note again.
                if (TextUtils.isEmpty(s)) {
                    filteredNotes.addAll(allNotes);
                } else {
                    for (Notepad note : allNotes) {
                        // Matching is a case-insensitive substring test on title or body; for
                        // example, "shop" matches the title "Shopping list" or a body containing
                        // "Shop now".
                        if (note.getTitle().toLowerCase(Locale.getDefault()).contains(s.toLowerCase(Locale.getDefault()))
                                || note.getBody().toLowerCase(Locale.getDefault()).contains(s.toLowerCase(Locale.getDefault()))) {
                            filteredNotes.add(note);
                        }
                    }
                }
                // Results are re-sorted by title ignoring case, because the source list's order is
                // not relied on here.
                Collections.sort(filteredNotes, new Comparator<Notepad>() {
                    @Override
                    public int compare(Notepad p1, Notepad p2) {
                        return p1.getTitle().compareToIgnoreCase(p2.getTitle());
                    }
                });
                // The adapter is pointed at the filtered list, so later select-all or deselect-all
                // actions must point it back at allNotes.
                notesAdapter.notes = filteredNotes;
                notesAdapter.notifyDataSetChanged();
                notesAdapter.notifyDataSetChanged();
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {

        // A backup is started each time this screen is destroyed, before the database helper is
        // released.
        SafeFolderBackupService.startBackup(this);


        // OpenHelperManager counts helper users, so releasing exactly once and nulling the field
        // keeps this screen's get and release paired.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {

        // Dismissing the delete confirmation on pause keeps an open dialog from outliving the
        // activity's window.
        if(deleteDialog!=null){
            deleteDialog.dismiss();
        }

        super.onPause();

    }

    // Handle select of an item in the ActionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each item id below is distinct, so at most one branch runs before the superclass call.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Builds a help dialog from a layout shared with other screens, showing only the rows for
        // search, select, deselect, delete and add.
        if (item.getItemId() == R.id.action_info) {

            final Dialog dialog = new Dialog(SecureNotesActivity.this);
            dialog.setContentView(R.layout.faq_alert_yout);

            LinearLayout linear_selectall = (LinearLayout) dialog.findViewById(R.id.linear_selectall);
            LinearLayout linear_deselectall = (LinearLayout) dialog.findViewById(R.id.linear_deselectall);
            LinearLayout linear_search = (LinearLayout) dialog.findViewById(R.id.linear_search);
            LinearLayout linear_addnew = (LinearLayout) dialog.findViewById(R.id.linear_addnew);


            TextView select = (TextView) dialog.findViewById(R.id.txt_selectall);
            TextView deleselect = (TextView) dialog.findViewById(R.id.txt_deselectall);
            TextView delete = (TextView) dialog.findViewById(R.id.txt_delete);
            TextView add = (TextView) dialog.findViewById(R.id.add_new);
            TextView search = dialog.findViewById(R.id.txt_search);
            ImageView dialogButton = dialog.findViewById(R.id.close);

            LinearLayout linear_delete = (LinearLayout) dialog.findViewById(R.id.linear_delete);
            LinearLayout linear_rotate = (LinearLayout) dialog.findViewById(R.id.linear_rotate);
            LinearLayout linear_lock = (LinearLayout) dialog.findViewById(R.id.linear_lock);
            LinearLayout linear_slide = (LinearLayout) dialog.findViewById(R.id.linear_slide);
            LinearLayout linear_share = (LinearLayout) dialog.findViewById(R.id.linear_share);
            LinearLayout linear_bowser = (LinearLayout) dialog.findViewById(R.id.linear_bowser);

            linear_rotate.setVisibility(View.GONE);
            linear_slide.setVisibility(View.GONE);
            linear_lock.setVisibility(View.GONE);
            linear_share.setVisibility(View.GONE);
            linear_bowser.setVisibility(View.GONE);
            linear_search.setVisibility(View.VISIBLE);
            linear_selectall.setVisibility(View.VISIBLE);
            linear_deselectall.setVisibility(View.VISIBLE);
            linear_delete.setVisibility(View.VISIBLE);
            linear_addnew.setVisibility(View.VISIBLE);
            ImageView deleteimg = (ImageView) dialog.findViewById(R.id.img_delete);

            deleteimg.setImageResource(R.drawable.ic_delete);

            select.setText(getResources().getString(R.string.note_select));
            deleselect.setText(getResources().getString(R.string.note_deselect));
            delete.setText(getResources().getString(R.string.note_delete));
            add.setText(getResources().getString(R.string.note_add));
            search.setText(getResources().getString(R.string.note_search));

            // The close icon dismisses the dialog through a listener that gets both this activity
            // and the dialog.
            dialogButton.setOnClickListener(new SecureNotesDismissListener(SecureNotesActivity.this, dialog));


            dialog.setCancelable(true);


            DebugLog.showDialog(0, dialog.getWindow(), dialog);


        }

        // Select-all drops any search filter by pointing the adapter back at allNotes; the
        // selection itself is driven by the adapter's selectionMode flag.
        if (item.getItemId() == R.id.action_select_all) {
            searching = false;
            notesAdapter.selectionMode = true;
            notesAdapter.notes = allNotes;
            notesAdapter.notifyDataSetChanged();
        }

        // Deselect-all leaves selection mode, empties the static selection and restores the
        // unfiltered list.
        if (item.getItemId() == R.id.action_deselect_all) {
            searching = false;
            notesAdapter.selectionMode = false;
            NotesAdapter.selectedNotes.clear();
            notesAdapter.notifyDataSetChanged();
            notesAdapter.notes = allNotes;
            notesAdapter.notifyDataSetChanged();
        }
        // The confirmation is not cancelable, so only the OK or Close text dismisses it; an
        // outside touch or the back key does not.
        if (item.getItemId() == R.id.action_delete) {

            searching = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(SecureNotesActivity.this);
            View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            builder.setView(dialogView);

            final TextView title = (TextView) dialogView.findViewById(R.id.text_title);
            final TextView ok = (TextView) dialogView.findViewById(R.id.text_ok);
            final TextView close = (TextView) dialogView.findViewById(R.id.text_close);
            final TextView message = (TextView) dialogView.findViewById(R.id.text_data);

            title.setText(getResources().getString(R.string.delete_notes));
            message.setText(getResources().getString(R.string.delete_datas));
            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                    try {
                        // From here on the field and NotesAdapter.selectedNotes are the same list,
                        // so when loadNotes() clears the selection this field is emptied too.
                        selectedNotes = NotesAdapter.selectedNotes;
                        if (selectedNotes.size() > 0) {
                            // Iterate a copy: loadNotes() clears the selection list
                            for (Notepad notepad : new ArrayList<>(NotesAdapter.selectedNotes)) {
                                // Each deleted note is followed by a fresh query; for example,
                                // deleting three notes makes three deletes and three full reloads
                                // before the final loadNotes().
                                notesDao.delete(notepad);
                                allNotes = notesDao.queryForAll();
                                notesAdapter.notes = allNotes;
                                notesAdapter.notifyDataSetChanged();
                            }
                            // Resorts the list, updates the empty state, clears the selection and
                            // rebuilds the adapter after all deletions.
                            loadNotes();
                        }
                    } catch (SQLException e1) {
                        e1.printStackTrace();
                    }
                }
            });
            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
            deleteDialog = builder.create();
            deleteDialog.setCancelable(false);
            // The window is configured before show(), so the dialog appears centred with the
            // chosen background from the start.
            DebugLog.setWindowBackground(0, deleteDialog.getWindow());
            deleteDialog.getWindow().setGravity(Gravity.CENTER);
            deleteDialog.show();


        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}

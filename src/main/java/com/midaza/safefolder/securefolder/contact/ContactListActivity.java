/*
 * Shows the contacts stored through an ORMLite DAO in a swipe-menu RecyclerView, sorted by name
 * without regard to case, and swaps in an empty-state text when there are none. loadContacts
 * rebuilds both the full list and the search list, and refreshList then replaces the adapter and
 * clears the adapter's static selection, so adding a contact and deleting contacts both end in
 * refreshList. Toolbar items drive a help dialog, select all, deselect all and a confirmed delete,
 * while the search view filters by name or number. The database helper taken in onCreate is
 * released in onDestroy after a backup is started, and going back may show an interstitial for the
 * configured ad network.
 */
package com.midaza.safefolder.securefolder.contact;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import c.k.f.c0.j_2;
import app.applist.ContactListAdapter;
import app.base.BaseActivity;
import app.ads.contact.ContactListDialogDismissListener;
import app.ads.contact.ContactListConfigListener;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Contacts;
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

import n.a.a.a.o.b_2;

public class ContactListActivity extends BaseActivity {

    public SwipeMenuRecyclerView recyclerView;
    public TextView emptyView;
    public DatabaseHelper databaseHelper;
    public Dao<Contacts, Integer> contactDao;
    /**
     * Full list from the table, sorted by name; loadContacts and the delete loop reassign it, so
     * adapter.contacts has to be pointed at the new list each time.
     */
    public List<Contacts> contacts = new ArrayList<>();
    public ContactListAdapter adapter;

    public AlertDialog dialog;
    public boolean searching = false;
    public MenuItem selectAllMenuItem, deselectAllMenuItem, deleteMenuItem;
    /**
     * Filtered list the adapter shows while a query is typed; loadContacts replaces it with a
     * fresh copy of the full list.
     */
    public List<Contacts> searchContacts;
    /**
     * Assigned the adapter's static selection list when a delete is confirmed, so both names then
     * refer to the same list.
     */
    public ArrayList<Contacts> selectedContacts = new ArrayList<>();
    public ImageView addButton;

    public LinearLayout bannerContainer;
    public FrameLayout admobBannerContainer;
    public RelativeLayout progressLayout;

    /**
     * These ad fields are not assigned anywhere in this class; onBackPressed shows an interstitial
     * only when one of them has been set from outside.
     */
    public j_2 adHelper;
    public InterstitialAd facebookInterstitialAd;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(ContactListActivity.this);
        setContentView(R.layout.activity_contact_list);

        String title = getResources().getString(R.string.contactList_name);
        FacebookAdHelper.setupToolbar(this, title);
        adHelper = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);

        bannerContainer = findViewById(R.id.banner_container);
        admobBannerContainer = findViewById(R.id.banner_admob);
        adHelper.a().addOnCompleteListener(this, new ContactListConfigListener(this));
        progressLayout = findViewById(R.id.progress_layout);

        // OpenHelperManager hands out a reference-counted helper; onDestroy must call
        // releaseHelper once for this getHelper.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        contactDao = databaseHelper.getContactsDao();

        addButton = findViewById(R.id.fab_hide_contact);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactListActivity.this, AddEditContactDetailsActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from firing on this activity
                // when the editor is opened.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // Request code 1601 is matched in onActivityResult, which reloads the list when
                // the editor returns.
                startActivityForResult(intent, 1601);
            }
        });

        emptyView = findViewById(R.id.contact_empty);
        recyclerView = findViewById(R.id.recycler_view_contacts);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // refreshList needs contactDao, recyclerView and emptyView to be set already, so it must
        // stay after these lookups.
        refreshList();

        adapter = new ContactListAdapter(ContactListActivity.this, contacts, contactDao,recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Throws SQLException to the caller; each caller catches it and only prints it. The sort is
     * case-insensitive, so "bob", "Carol" and "dave" come out in that order.
     */
    public final void loadContacts() throws SQLException {
        contacts = contactDao.queryForAll();
        Collections.sort(contacts, new Comparator<Contacts>() {
            @Override
            public int compare(Contacts contacts, Contacts t1) {
                return contacts.getContactName().compareToIgnoreCase(t1.getContactName());
            }
        });
        searchContacts = new ArrayList<>();
        searchContacts.addAll(contacts);
    }

    /**
     * If the query fails, the previous list and adapter stay on screen. On success a new adapter
     * is built with the new list, and the static selection is cleared first so no stale contacts
     * stay selected.
     */
    public void refreshList() {
        try {
            loadContacts();
            if (contacts != null && contacts.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(getResources().getString(R.string.empty_contacts));
            }
            ContactListAdapter.selectedContacts.clear();
            adapter = new ContactListAdapter(ContactListActivity.this, contacts, contactDao,recyclerView);
            recyclerView.setAdapter(adapter);
            adapter.updateActionState();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The item ids are tested with separate ifs, and each id matches at most one branch; the
     * superclass result is always returned.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Help dialog: only the rows for delete, select all, deselect all, search and add new stay
        // visible; the rest are hidden.
        if(item.getItemId() == R.id.action_info) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.faq_alert_yout);
            LinearLayout linear_delete = dialog.findViewById(R.id.linear_delete);
            LinearLayout linear_rotate = dialog.findViewById(R.id.linear_rotate);
            LinearLayout linear_lock = dialog.findViewById(R.id.linear_lock);
            LinearLayout linear_slide = dialog.findViewById(R.id.linear_slide);
            LinearLayout linear_share = dialog.findViewById(R.id.linear_share);
            LinearLayout linear_bowser = dialog.findViewById(R.id.linear_bowser);
            LinearLayout linear_selectall = dialog.findViewById(R.id.linear_selectall);
            LinearLayout linear_deselectall = dialog.findViewById(R.id.linear_deselectall);
            LinearLayout linear_search = dialog.findViewById(R.id.linear_search);
            LinearLayout linear_addnew = dialog.findViewById(R.id.linear_addnew);
            ImageView imgdelete = dialog.findViewById(R.id.img_delete);
            imgdelete.setImageResource(R.drawable.ic_delete);
            ImageView closebtn = dialog.findViewById(R.id.close);
            linear_rotate.setVisibility(View.GONE);
            linear_slide.setVisibility(View.GONE);
            linear_delete.setVisibility(View.VISIBLE);
            linear_lock.setVisibility(View.GONE);
            linear_share.setVisibility(View.GONE);
            linear_bowser.setVisibility(View.GONE);
            linear_selectall.setVisibility(View.VISIBLE);
            linear_deselectall.setVisibility(View.VISIBLE);
            linear_search.setVisibility(View.VISIBLE);
            linear_addnew.setVisibility(View.VISIBLE);

            closebtn.setOnClickListener(new ContactListDialogDismissListener(this,dialog));

            dialog.setCancelable(true);
            DebugLog.showDialog(0, dialog.getWindow(), dialog);
        }
        // Points the adapter back at the full list, so selection mode covers every contact rather
        // than a filtered subset.
        if (item.getItemId() == R.id.action_select_all) {
            searching = false;
            adapter.selectionMode = true;
            adapter.contacts = contacts;
            adapter.notifyDataSetChanged();
        }
        // Empties the shared selection and shows the full list again with selection mode off.
        if (item.getItemId() == R.id.action_deselect_all) {
            searching = false;
            adapter.selectionMode = false;
            ContactListAdapter.selectedContacts.clear();
            adapter.notifyDataSetChanged();
            adapter.contacts = contacts;
            adapter.notifyDataSetChanged();
        }
        // Confirmation dialog; its click listeners use the dialog field, which is assigned below
        // before the dialog is shown and before any click can happen.
        if (item.getItemId() == R.id.action_delete) {
            searching = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            builder.setView(view);

            TextView create_back_delete = (TextView) view.findViewById(R.id.text_title);
            TextView back_ok = (TextView) view.findViewById(R.id.text_ok);
            TextView textCancelLockFolder = (TextView) view.findViewById(R.id.text_close);
            TextView text_data = (TextView) view.findViewById(R.id.text_data);

            create_back_delete.setText(getResources().getString(R.string.delete_contact));
            text_data.setText(getResources().getString(R.string.delete_datas));

            back_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressLayout.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    try {
                        // Iterating the shared list itself would throw
                        // ConcurrentModificationException once refreshList clears it inside the
                        // loop.
                        selectedContacts = ContactListAdapter.selectedContacts;
                        if (selectedContacts.size() > 0) {
                            for (Contacts contact : new ArrayList<>(ContactListAdapter.selectedContacts)) { // a copy: refreshList() clears the selection
                                    contactDao.delete(contact);
                                    // Re-queried after each delete so the adapter shows what is
                                    // left. Example: with 2 of 3 contacts selected, two deletes
                                    // leave 1 row and refreshList below rebuilds the adapter; with
                                    // all 3 selected, the third pass empties the table and
                                    // refreshList also runs inside the loop.
                                    contacts = contactDao.queryForAll();

                                Collections.sort(contacts, new Comparator<Contacts>() {
                                    @Override
                                    public int compare(Contacts contacts, Contacts t1) {
                                        return contacts.getContactName().compareToIgnoreCase(t1.getContactName());
                                    }
                                });
                                progressLayout.setVisibility(View.GONE);
                                    adapter.contacts = contacts;
                                    adapter.notifyDataSetChanged();
                                    // refreshList runs as soon as the table is empty, so the empty
                                    // view replaces the list.
                                    if (contacts.size() == 0) {
                                        refreshList();
                                    }
                                }
                            // Rebuilds the adapter and clears the selection once every selected
                            // contact has been deleted.
                            refreshList();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        progressLayout.setVisibility(View.GONE);
                        refreshList();
                    }
                }
            });

            textCancelLockFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog = builder.create();
            // Not cancelable, so only the OK and cancel texts close the confirmation.
            dialog.setCancelable(false);
            DebugLog.setWindowBackground(0, dialog.getWindow());
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1601) {
            refreshList();
            adapter.contacts = contacts;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 1602) {
            refreshList();
            adapter.contacts = contacts;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // The backup is started before teardown, while the activity is still a usable Context.
        SafeFolderBackupService.startBackup(ContactListActivity.this);
        super.onDestroy();
        // Nulling the field after release stops a second onDestroy pass from releasing the
        // reference-counted helper again.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_info_menu, menu);
        deleteMenuItem = menu.findItem(R.id.action_delete);
        deselectAllMenuItem = menu.findItem(R.id.action_deselect_all);
        selectAllMenuItem = menu.findItem(R.id.action_select_all);


        MenuItem deleteItem = menu.findItem(R.id.action_delete);
        if (adapter.getItemCount() == 0) {
            selectAllMenuItem.setVisible(false);
            deselectAllMenuItem.setVisible(false);
            deleteItem.setVisible(false);
        } else {
            try {
                if (adapter != null && ContactListAdapter.selectedContacts.size() > 0) {
                    deselectAllMenuItem.setVisible(true);
                    deleteItem.setVisible(true);

                    if (adapter.getItemCount() == ContactListAdapter.selectedContacts.size()) {
                        selectAllMenuItem.setVisible(false);
                    } else {
                        selectAllMenuItem.setVisible(true);
                    }
                } else {
                    selectAllMenuItem.setVisible(true);
                    deselectAllMenuItem.setVisible(false);
                    deleteItem.setVisible(false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.listsearch).getActionView();

        ImageView mag_icon = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        mag_icon.setImageResource(R.drawable.ic_search);
        ImageView clos_btn = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        clos_btn.setImageResource(R.drawable.ic_close);

        // Posting defers this block until after this method returns and the menu has been set up,
        // so findViewById(R.id.listsearch) can find the toolbar's search item view.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int posTxtColor = Color.parseColor("#dd335075");
                int negTxtColor = Color.parseColor("#ffffff");
                int titleTxtColor = Color.parseColor("#ffffff");


                // Builds two i_2 objects, one for the search item and one for the add button, each
                // with a text and a colour, adds them to sequence.b and then calls sequence.b().
                n.a.a.a.h_2 sequence = new n.a.a.a.h_2(ContactListActivity.this, "sequence_06");
                sequence.f = new n.a.a.a.h_2.a_2() {
                    @Override
                    public void a(n.a.a.a.i_2 showcaseView, int position) {
                    }
                };

                View menu1 = findViewById(R.id.listsearch);
                n.a.a.a.i_2 showcaseView = new n.a.a.a.i_2(ContactListActivity.this);
                n.a.a.a.i_2.d(showcaseView, new b_2(menu1));
                showcaseView.s = true;
                n.a.a.a.i_2.e(showcaseView, "Search your contact by tapping this icon.");
                n.a.a.a.i_2.f(showcaseView, androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
                if (showcaseView.g == null) {
                    n.a.a.a.i_2.c(showcaseView, new n.a.a.a.n.a_2(showcaseView.f));
                }
                sequence.b.add(showcaseView);


                n.a.a.a.i_2 showcaseView1 = new n.a.a.a.i_2(ContactListActivity.this);
                n.a.a.a.i_2.d(showcaseView1, new b_2(addButton));
                n.a.a.a.i_2.e(showcaseView1, "You can tap \"+ Add New Contact \"  icon to add contact name and number.");
                n.a.a.a.i_2.f(showcaseView1, androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
                showcaseView1.s = true;
                if (showcaseView1.g == null) {
                    n.a.a.a.i_2.c(showcaseView1, new n.a.a.a.n.a_2(showcaseView1.f));
                }
                sequence.b.add(showcaseView1);
                sequence.b();
            }
        });

        // Takes the searchable configuration declared for this activity;
        // setIconifiedByDefault(false) keeps the text field expanded.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        EditText searchEditText = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.textcolor));
        searchEditText.setHintTextColor(getResources().getColor(R.color.textcolor));
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // The cursor drawable is set through reflection on TextView's private field; if the field
        // is missing or access is refused, the exception is printed and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false lets the SearchView run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The list counts as searching while the query is not empty. Select, deselect and
                // delete reset the flag.
                searching = !TextUtils.isEmpty(query);
                // Names are matched in lower case. Numbers are matched with a plain contains, so
                // "ann" matches "Joanna" and "555" matches "0555123".
                String userInput = query.toLowerCase(Locale.getDefault());
                searchContacts.clear();
                if (TextUtils.isEmpty(userInput)) {
                    // loadContacts below replaces searchContacts with a fresh copy read from the
                    // database, so the adapter ends up on that new list.
                    searchContacts.addAll(contacts);
                    try {
                        loadContacts();
                        Collections.sort(searchContacts, new Comparator<Contacts>() {
                            @Override
                            public int compare(Contacts contacts, Contacts t1) {
                                return contacts.getContactName().compareToIgnoreCase(t1.getContactName());
                            }
                        });
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    adapter.contacts = searchContacts;
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.contacts = searchContacts; // also when nothing matches
                    // Walks the sorted full list, so the matches stay in name order.
                    for (Contacts contacts : contacts) {
                        if (contacts.contactName.toLowerCase().contains(userInput.toLowerCase()) || contacts.contactNumber.contains(userInput.toLowerCase())) {
                            searchContacts.add(contacts);
                            adapter.contacts = searchContacts;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first, and then the add button is made visible again.
        super .onBackPressed();
        if (addButton.getVisibility() == View.GONE) {
            addButton.setVisibility(View.VISIBLE);
        }
        // The network string picks the ad: "fb" uses the Facebook interstitial, while "admob" and
        // any other value use AdMob, each only when its field is set.
        if (AdConfigHelper.getAdNetwork(ContactListActivity.this).equals("admob")) {
            if(admobInterstitialAd != null){
                AdMobInterstitialHelper.showInterstitial(ContactListActivity.this);
            }
        } else if(AdConfigHelper.getAdNetwork(ContactListActivity.this).equals("fb")) {
            if(facebookInterstitialAd != null){
                FacebookAdHelper.showInterstitial(facebookInterstitialAd);
            }
        }
        else{
            if(admobInterstitialAd != null){
                AdMobInterstitialHelper.showInterstitial(ContactListActivity.this);
            }
        }
    }

    @Override
    public void onStop() {
        // call the superclass method first
        super.onStop();
    }

    @Override
    public void onPause() {
        // Dismisses the delete confirmation if one exists, so its window does not outlive the
        // paused activity; the help dialog is a local and is not handled here.
        if(dialog != null) {
            dialog.dismiss();
        }
        Boolean adon = FacebookAdHelper.adsEnabled;
        super.onPause();
    }
}

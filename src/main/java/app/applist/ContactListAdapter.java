/*
 * Lists stored contacts in a RecyclerView. Tapping a row opens that contact for editing, and
 * tapping its card toggles the contact in a shared selection. The selection lives in the static
 * selectedContacts list. Each bind and each toggle calls updateActionState, which hides the host's
 * add button while anything is selected and refreshes its menu. The context must be a
 * ContactListActivity, since the adapter casts it to reach addButton, searching and
 * invalidateOptionsMenu.
 */
package app.applist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.contact.AddEditContactDetailsActivity;
import com.midaza.safefolder.securefolder.contact.ContactListActivity;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Contacts;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import soup.neumorphism.NeumorphCardView;

public class ContactListAdapter extends RecyclerView.Adapter {
    /**
     * Static, so all adapter instances share one selection, and it outlives any single adapter.
     */
    public static ArrayList<Contacts> selectedContacts = new ArrayList<>();
    /**
     * While true, every bind puts the whole list into the selection and marks the row.
     */
    public boolean selectionMode = false;
    public final Context context;
    public List<Contacts> contacts;
    public RecyclerView recyclerView;
    public Dao<Contacts, Integer> contactDao;
    public DatabaseHelper databaseHelper = null;

    public ContactListAdapter(Context context, List<Contacts> contacts,
                              Dao<Contacts, Integer> contactDao, RecyclerView recyclerView) {
        new Random();

            // ORMLite's OpenHelperManager hands out the shared helper, which supplies a contacts
            // DAO here.
            this.databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);


        this.contactDao = databaseHelper.getContactsDao();

        this.contacts = contacts;
        this.recyclerView = recyclerView;
        this.context = context;
        this.contactDao = contactDao;

        Drawable overlay = recyclerView.getContext().getDrawable(R.drawable.selected);
        if (overlay != null) {
            androidx.core.graphics.drawable.DrawableCompat.wrap(overlay);
        }

    }

    public final void resetItemView (ContactViewHolder holder){
        // Background 0 is fully transparent. The padding matches markSelected, so only the
        // background and the check icon differ between the two states.
        holder.itemView.setBackgroundColor(0);
        int padding = recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(padding, padding, padding, padding);
        holder.checkIcon.setVisibility(View.GONE);
    }
    public final void markSelected(ContactViewHolder holder){
        int padding = recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(padding, padding, padding, padding);
        holder.checkIcon.setVisibility(View.VISIBLE);
    }
    public void updateActionState() {
        // A null contacts list counts as an empty selection.
        int checkedCount = contacts != null && selectedContacts.size() > 0 ? selectedContacts.size() : 0;
        if (checkedCount > 0) {
            ((ContactListActivity) context).addButton.setVisibility(View.GONE);
        } else {
            ((ContactListActivity) context).addButton.setVisibility(View.VISIBLE);
        }
        // While the host is searching, its menu is left as it is.
        if (!((ContactListActivity) context).searching) {
            ((ContactListActivity) context).invalidateOptionsMenu();
        }
    }
    @Override
    public int getItemCount() {
        if (contacts != null) {
            return contacts.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        Contacts contact = contacts.get(position);
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        // Each bind resets the shared selection to the whole list in selection mode; otherwise
        // the row shows whether its contact is selected. Contacts no longer listed (deleted,
        // reloaded or filtered out) leave the selection.
        selectionMode = selectionMode ? true : false;
        selectedContacts.retainAll(contacts);
        if (selectionMode) {
            if (contacts != null) {
                selectedContacts.clear();
                selectedContacts.addAll(contacts);
            }
            markSelected(holder);
        } else if (selectedContacts.contains(contact)) {
            markSelected(holder);
        } else {
            resetItemView(holder);
        }
        updateActionState();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These values are read when the row is tapped, from the contact captured at bind
                // time.
                int id = contact.getContactId();
                String name = contact.getContactName();
                String phone = contact.getContactNumber();

                Intent intent = new Intent(view.getContext(), AddEditContactDetailsActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as the user
                // leaving, so the calling activity's onUserLeaveHint is not called.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_edit_contact", "edit");
                intent.putExtra("action_get_contact_id", id);

                intent.putExtra("action_get_contact_name", name);
                intent.putExtra("action_get_contact_phone", phone);

                ((Activity) context).startActivityForResult(intent, 1602);
            }
        });

        holder.nameText.setText(contact.getContactName());
        holder.phoneText.setText(contact.getContactNumber());
        // The initial shown in capsText is the name's first character, with no case change.
        String firstCaps = String.valueOf(contact.getContactName().charAt(0));
        Log.d("DATACAPS", "onBindViewHolder: " + contact.getContactName().charAt(0));

        holder.capsText.setText(firstCaps);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contacts != null) {
                    try {
                        // position was captured at bind time. If the list has shrunk since then,
                        // get throws and the toggle is skipped, but updateActionState still runs.
                        if (selectedContacts.contains(contacts.get(position))) {
                            selectedContacts.remove(contacts.get(position));
                            resetItemView(holder);
                        } else {

                            selectedContacts.add(contacts.get(position));

                            markSelected(holder);
                        }
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }
                updateActionState();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.contact_item, parent, false);
        return new ContactViewHolder(view);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView phoneText;
        public final TextView capsText;
        public ImageView checkIcon;
        public NeumorphCardView cardView;

        public ContactViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.text_view_name);
            phoneText = view.findViewById(R.id.text_view_phone);
            checkIcon = view.findViewById(R.id.image_check);
            cardView = view.findViewById(R.id.image_neu);
            capsText = view.findViewById(R.id.text_caps);
            RelativeLayout rel_caps = view.findViewById(R.id.rel_caps);

        }
    }


}

/*
 * Lists Notepad notes in a RecyclerView with a selection held in the static selectedNotes list,
 * which every NotesAdapter instance shares and which outlives any one of them. Each bind first
 * drops notes that are no longer listed from the selection, then shows the row's state; tapping a
 * check card toggles its note, and tapping the row opens AddNote for a result. updateEmptyState
 * hides the hosting SecureNotesActivity's add button while anything is selected and refreshes its
 * menu unless it is searching, so the context must be a SecureNotesActivity.
 */
package app.applist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Notepad;
import com.midaza.safefolder.securefolder.secureNotes.AddNote;
import com.midaza.safefolder.securefolder.secureNotes.SecureNotesActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class NotesAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<Notepad> notes;
    public RecyclerView recyclerView;
    /**
     * Shrunk on each bind by retainAll against the current list and rebuilt from the whole list
     * while selectionMode is on; membership relies on Notepad.equals.
     */
    public static ArrayList<Notepad> selectedNotes = new ArrayList<>();
    public static Drawable selectedDrawable;
    public boolean selectionMode;
    public Dao<Notepad, Integer> notesDao;
    public DatabaseHelper databaseHelper = null;

    public NotesAdapter(Context mContext, List<Notepad> allNotes,Dao<Notepad, Integer> notesDao,RecyclerView recyclerView) {
        // Gets the ORMLite helper through OpenHelperManager and keeps it in databaseHelper; the
        // DAO read from it is replaced by the notesDao argument a few steps later.
        this.notesDao = (this.databaseHelper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class)).getNotepadDao();
        this.selectionMode = false;
        this.notes = allNotes;
        this.context = mContext;
        this.recyclerView = recyclerView;
        this.notesDao=notesDao;

        Context context2 = recyclerView.getContext();
        Drawable drawable = context2.getDrawable(R.drawable.selected);
        // Static, so all NotesAdapter instances share the wrapped drawable, and each constructor
        // replaces it.
        selectedDrawable = drawable != null ? androidx.core.graphics.drawable.DrawableCompat.wrap(drawable) : drawable;

    }

    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView date;
        public ImageView checkImage;
        public NeumorphCardView checkCard;


        public NoteViewHolder(View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.txt_name);
            this.date = itemView.findViewById(R.id.txt_date);
            this.checkImage = itemView.findViewById(R.id.image_check);
            this.checkCard = itemView.findViewById(R.id.check);
            SwipeHorizontalMenuLayout swipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout);

        }

    }


    /**
     * Transparent background (color 0), library padding on all sides, and no check mark.
     */
    public final void showUnselected(NotesAdapter.NoteViewHolder holder) {

        View container = holder.itemView;
        container.setBackgroundColor(0);
        int padding = this.recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);
        container.setPadding(padding, padding, padding, padding);
        holder.checkImage.setVisibility(View.GONE);
    }

    /**
     * Same padding as the unselected state; only the check mark changes.
     */
    public final void showSelected(NotesAdapter.NoteViewHolder holder) {
        int padding = this.recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(padding, padding, padding, padding);
        holder.checkImage.setImageDrawable(selectedDrawable);
        holder.checkImage.setVisibility(View.VISIBLE);
    }

    /**
     * selectedCount stays 0 when there is no note list. Example: with two notes selected the add
     * button is hidden; once the selection is empty it shows again.
     */
    public void updateEmptyState() {

        int selectedCount = 0;

        if (this.notes != null && NotesAdapter.selectedNotes.size() > 0) {
            selectedCount = NotesAdapter.selectedNotes.size();
        }

        if (selectedCount >0) {
            ((SecureNotesActivity) context).addNoteButton.setVisibility(View.GONE);

        } else {
            ((SecureNotesActivity) context).addNoteButton.setVisibility(View.VISIBLE);

        }

        // While the activity's searching flag is set, the menu is not invalidated.
        if (!((SecureNotesActivity) context).searching) {
            ((SecureNotesActivity) context).invalidateOptionsMenu();
        }
    }

    @Override
    public int getItemCount() {
        return notes != null ? notes.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // notes is non-null here, since a null list gives an item count of 0 and nothing is bound.
        Notepad notepad = notes.get(position);
        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        this.selectionMode = this.selectionMode ? true : false;

        // In selection mode every bind selects all notes; otherwise the row shows the shared selection.
        // Notes no longer listed (deleted, reloaded or filtered out) leave the selection.
        NotesAdapter.selectedNotes.retainAll(this.notes);
        if (this.selectionMode) {
            if (this.notes != null) {
                // After this the selection is every listed note in list order, so a note
                // deselected by hand is selected again on the next bind.
                NotesAdapter.selectedNotes.clear();
                NotesAdapter.selectedNotes.addAll(this.notes);
            }

            this.showSelected(viewHolder);

        } else if (NotesAdapter.selectedNotes.contains(notepad)) {
            this.showSelected(viewHolder);
        } else {
            this.showUnselected(viewHolder);
        }

        // Runs on every bind, so the add button reflects the selection before any tap.
        updateEmptyState();

        viewHolder.checkCard.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Reads the list current at tap time but uses the position from bind time; if the
                // list has become shorter, get throws, the tap changes nothing, and
                // updateEmptyState still runs.
                List<Notepad> currentNotes = NotesAdapter.this.notes;
                if (currentNotes != null) {
                    try {
                        if (NotesAdapter.selectedNotes.contains(currentNotes.get(position))) {
                            // remove drops only the first entry equal to the note.
                            NotesAdapter.selectedNotes.remove(NotesAdapter.this.notes.get(position));
                            NotesAdapter.this.showUnselected(viewHolder);
                        } else {
                            NotesAdapter.selectedNotes.add(NotesAdapter.this.notes.get(position));
                            NotesAdapter.this.showSelected(viewHolder);
                        }
                    } catch (IndexOutOfBoundsException ignored) {
                        // the bound position is no longer in the list
                    }
                }

                // Runs even when there is no list or the tap changed nothing.
                NotesAdapter.this.updateEmptyState();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Intent intent = new Intent(NotesAdapter.this.context, AddNote.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The note object itself is sent under "id", with "action_add_notesr" set to
                // "noter"; the context must be an Activity, and the result returns with request
                // code 1802.
                intent.putExtra("id", notepad);
                intent.putExtra("action_add_notesr", "noter");

                ((Activity) NotesAdapter.this.context).startActivityForResult(intent, 1802);

            }
        });

        viewHolder.title.setText(notepad.getTitle());
        viewHolder.date.setText(notepad.getDate());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Not attached to the parent; RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.secure_notes_item_list, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are row positions, so an id follows a row, not a note.
        return (long) position;
    }

}

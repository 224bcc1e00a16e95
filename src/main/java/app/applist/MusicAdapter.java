/*
 * Lists HideMusic songs in a RecyclerView with a multi-select state held in selectedSongs. Tapping
 * a row opens MusicPlayerActivity with the tapped position and the whole song list; tapping a
 * row's check card adds or removes that song and updates its check mark. After every bind and
 * every toggle, updateVisibility switches hideFab and unlockFab on the hosting MusicActivity and
 * invalidates its options menu, so the context must be a MusicActivity. While selectionMode is
 * true, every bind replaces the selection with all songs.
 */
package app.applist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfigHelper;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.HideMusic;
import com.midaza.safefolder.securefolder.music.MusicActivity;
import com.midaza.safefolder.securefolder.music.MusicPlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class MusicAdapter extends RecyclerView.Adapter {

    public final Context context;
    public List<HideMusic> songs;
    public RecyclerView recyclerView;
    /**
     * Static, so every MusicAdapter shares one drawable and each constructor replaces it; it is
     * wrapped with DrawableCompat so it can be tinted, and a null drawable stays null.
     */
    public static Drawable selectedDrawable;
    public MusicAdapter(Context mContext, List<HideMusic> musics,RecyclerView recyclerView) {
        this.songs = musics;
        this.context = mContext;
        this.recyclerView = recyclerView;

        Context context2 = recyclerView.getContext();
        Drawable drawable = context2.getDrawable(R.drawable.selected);
        selectedDrawable = drawable != null ? androidx.core.graphics.drawable.DrawableCompat.wrap(drawable) : drawable;

        adConfigHelper = new AdConfigHelper(mContext);
        String s=adConfigHelper.getString(R.string.uri);
        if(s !=null) {
           Uri.parse(s);
        }
    }
    public AdConfigHelper adConfigHelper;
    /**
     * Membership is tested with contains and remove, which rely on HideMusic.equals, not on
     * identity.
     */
    public ArrayList<HideMusic> selectedSongs = new ArrayList<>();
    /**
     * Read on every bind; while true, binding any row selects every song.
     */
    public boolean selectionMode = false;

    /**
     * Can be called from any thread. The list swap and the refresh are posted to the
     * UI thread, so the context must be an Activity.
     */
    public void setSongs(List<HideMusic> songs) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The new list replaces the old one as is; if it is null, getItemCount returns 0
                // and updateVisibility hides both buttons.
                MusicAdapter.this.songs = songs;
                notifyDataSetChanged();
            }
        });
    }


    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView checkImage;
        public NeumorphCardView checkCard;
        public RelativeLayout rowLayout;

        public MusicViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.text_view_songs);
            this.checkImage=view.findViewById(R.id.image_check);
            this.checkCard=view.findViewById(R.id.image_neu);
            this.rowLayout=view.findViewById(R.id.rel_item);


        }
    }

    /**
     * Clears the row background to fully transparent (color 0), applies the padding dimension from
     * the image picker library to all four sides, and hides the check mark.
     */
    public final void showUnselected(MusicAdapter.MusicViewHolder holder) {

        View container = holder.itemView;
        container.setBackgroundColor(0);
        int padding = this.recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);
        container.setPadding(padding, padding, padding, padding);
        holder.checkImage.setVisibility(View.GONE);
    }

    /**
     * Uses the same padding as showUnselected, so only the check mark differs between the two
     * states; the background is left as it is.
     */
    public final void showSelected(MusicAdapter.MusicViewHolder holder) {
        int padding = this.recyclerView.getContext().getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(padding, padding, padding, padding);
        holder.checkImage.setImageDrawable(selectedDrawable);
        holder.checkImage.setVisibility(View.VISIBLE);
    }

    /**
     * Example: with songs loaded and one song selected, hideFab is hidden and unlockFab shown;
     * with nothing selected it is the reverse; with no song list both are hidden. The menu is
     * invalidated so its items are rebuilt for the new state.
     */
    public void updateVisibility() {
        if (this.songs != null) {

            if (this.selectedSongs.size() > 0) {
                ((MusicActivity)context).hideFab.setVisibility(View.GONE);
                ((MusicActivity)context).unlockFab.setVisibility(View.VISIBLE);
            } else {
                ((MusicActivity)context).hideFab.setVisibility(View.VISIBLE);
                ((MusicActivity)context).unlockFab.setVisibility(View.GONE);
            }

        } else {
            ((MusicActivity)context).hideFab.setVisibility(View.GONE);
            ((MusicActivity)context).unlockFab.setVisibility(View.GONE);
        }

        ((MusicActivity)context).invalidateOptionsMenu();
    }

    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final MusicViewHolder viewHolder = (MusicViewHolder) holder;
        // songs is non-null here because getItemCount returns 0 for a null list, so no row is
        // bound.
        final HideMusic hideMusic = songs.get(position);

        viewHolder.title.setText(hideMusic.getTitle());
        // A marquee scrolls only while the view is selected; setSelected(true) together with
        // single-line mode and a repeat limit of -1 keeps long titles scrolling without end.
        viewHolder.title.setSelected(true);
        viewHolder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        viewHolder.title.setMarqueeRepeatLimit(-1);
        viewHolder.title.setFocusable(true);
        viewHolder.title.setFocusableInTouchMode(true);
        viewHolder.title.setHorizontallyScrolling(true);
        viewHolder.title.setFreezesText(true);
        viewHolder.title.setSingleLine(true);

        viewHolder.rowLayout.setOnClickListener(v -> {
            viewHolder.checkImage.setVisibility(View.GONE);

            Intent intent = new Intent(context, MusicPlayerActivity.class);
            // The position is the one captured at bind time.
            intent.putExtra("position", position);
            // The cast requires the runtime list object to be Serializable, or it throws
            // ClassCastException when the row is tapped.
            intent.putExtra("path", (Serializable) songs);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            context.startActivity(intent);

        });
        boolean wasSelectionMode = selectionMode;
        selectionMode = false;
        viewHolder.checkImage.setVisibility(View.GONE);
        // selectionMode ends as it was; the net effect of these steps is that the check mark
        // starts hidden before the state below is applied.
        selectionMode = wasSelectionMode;



        // In selection mode every bind selects all songs; otherwise the row shows whether its song is selected.
        if (selectionMode) {

            // clear followed by addAll makes the selection equal the song list in list order, so
            // any song deselected by hand is selected again on the next bind.
            if(songs != null) {
                selectedSongs.clear();
                selectedSongs.addAll(songs);
            }

            showSelected(viewHolder);

        } else if (selectedSongs.contains(hideMusic)) {

            showSelected(viewHolder);
        } else {

            showUnselected(viewHolder);
        }

        // Called on every bind, so the buttons reflect the selection before any tap.
        updateVisibility();
        // Example: tapping the card of an unselected song adds it, shows its check mark, and with
        // a selection size of 1 updateVisibility shows unlockFab. remove drops only the first
        // equal entry.
        viewHolder.checkCard.setOnClickListener(view-> {

                if(songs != null) {

                    if (selectedSongs.contains(songs.get(position))) {
                        selectedSongs.remove(songs.get(position));
                        showUnselected(viewHolder);
                    } else {
                        selectedSongs.add(songs.get(position));
                        showSelected(viewHolder);
                    }
                }

            updateVisibility();


        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Not attached to the parent, because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.song_row_list, parent, false);
        return new MusicViewHolder(view);
    }



}

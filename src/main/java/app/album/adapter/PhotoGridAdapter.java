/*
 * RecyclerView adapter that shows a grid of hidden photos or hidden movies, one list at a time,
 * and tracks a multi-selection over it. Each bind sizes the cell to one column width, loads the
 * thumbnail with Glide and restores the check styling from selectedPhotos or selectedMovies.
 * GridItemClickListener and GridItemLongClickListener call toggleItem, which edits the selection
 * lists and recomputes allSelected. selectItem and deselectItem restyle a cell and call
 * updateActionBarVisibility. The context must be a PhotoActivity, because several methods cast it
 * to one.
 */
package app.album.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.HideMovie;
import com.midaza.safefolder.securefolder.model.HidePhoto;
import com.midaza.safefolder.securefolder.photoVallet.PhotoActivity;

import java.util.ArrayList;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {
    public final Context context;
    public final RecyclerView recyclerView;
    /**
     * Whichever of photos and movies is non-null decides the mode everywhere in this class.
     */
    public ArrayList<HidePhoto> photos;
    public ArrayList<HideMovie> movies;
    /**
     * Holder and position of the most recent bind, overwritten on every onBindViewHolder call.
     */
    public PhotoViewHolder lastHolder;
    public int lastPosition;
    /**
     * Read by GridItemClickListener: when true, a tap toggles selection instead of opening the
     * item. No method here assigns it.
     */
    public Boolean selectionMode = Boolean.FALSE;
    /**
     * While true, toggling an unselected cell copies the whole current list into the selection
     * instead of adding one item. toggleItem recomputes it afterwards, and deselectItem clears it,
     * so binding any unselected cell sets it to false.
     */
    public Boolean allSelected = Boolean.TRUE;
    /**
     * When true, selectItem shows and deselectItem hides PhotoActivity's unlock button directly.
     * The constructor starts it false and a long press sets it true.
     */
    public Boolean actionBarVisible;
    public ArrayList<HidePhoto> selectedPhotos;
    public ArrayList<HideMovie> selectedMovies;
    /**
     * The "selected" drawable wrapped by DrawableCompat, placed in checkIcon of selected cells.
     */
    public final Drawable checkedDrawable;

    public PhotoGridAdapter(Context context, ArrayList<HidePhoto> photos,
                            ArrayList<HideMovie> movies, RecyclerView recyclerView) {
        boolean valueOf = Boolean.FALSE;
        actionBarVisible = valueOf;
        selectedPhotos = new ArrayList<>();
        selectedMovies = new ArrayList<>();
        this.context = context;
        // A non-null movies list takes precedence and photos is stored only when movies is null,
        // so passing both lists yields a movie grid.
        if (movies != null) {
            this.movies = movies;
        } else {
            this.photos = photos;
        }
        this.recyclerView = recyclerView;
        Resources resources = context.getResources();
        Drawable drawable_checked = resources.getDrawable(R.drawable.selected, null);
        if (drawable_checked != null) {
            drawable_checked = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable_checked);
        }
        this.checkedDrawable = drawable_checked;
        Resources resources2 = context.getResources();

        Drawable drawable_unchecked = resources2.getDrawable(R.drawable.selected, null);
        if (drawable_unchecked != null) {
            drawable_unchecked = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable_unchecked);
        }
    }

    /**
     * Flips the item at position i, deciding the direction from holder.selected rather than from
     * list membership. An unselected item is added to its selection list and styled by selectItem,
     * or, when allSelected is true, the selection becomes a copy of the whole list. A selected
     * item is removed and the grid is rebound, which restyles it unselected. Bad positions leave
     * the lists unchanged, and IndexOutOfBoundsException from get is swallowed.
     */
    public final void toggleItem(PhotoViewHolder photoViewHolder, int i) {
        if (!photoViewHolder.selected) {
            if (this.photos == null) {
                if (this.allSelected) {
                    this.selectedMovies = new ArrayList<>(this.movies);
                } else {
                    try {
                        this.selectedMovies.add(this.movies.get(i));
                        selectItem(photoViewHolder);
                    } catch (IndexOutOfBoundsException unused) {
                        // Ignored.
                    }
                }
            } else {
                if (this.allSelected) {
                    this.selectedPhotos = new ArrayList<>(this.photos);
                } else {
                    try {
                        this.selectedPhotos.add(this.photos.get(i));
                        selectItem(photoViewHolder);
                    } catch (IndexOutOfBoundsException unused2) {
                        // Ignored.
                    }
                }
                // Rebinding every cell makes onBindViewHolder redraw check marks from
                // selectedPhotos, which is how a whole-list copy becomes visible.
                notifyDataSetChanged();
            }
        } else {
            try {
                if (this.photos == null) {
                    if (i >= 0
                            && i < this.movies.size()) {
                        this.selectedMovies.remove(this.movies.get(i));
                    }
                } else if (i >= 0
                        && i < this.photos.size()) {
                    this.selectedPhotos.remove(this.photos.get(i));
                }
                notifyDataSetChanged();
            } catch (IndexOutOfBoundsException unused3) {
                // Ignored.
            }
        }
        // Recomputed from scratch each time. With 4 photos and all 4 selected it ends true; with 3
        // of 4 selected, or with an empty list or selection, it ends false.
        this.allSelected = false;
        ArrayList<HidePhoto> arrayList = this.selectedPhotos;
        if (arrayList != null && arrayList.size() != 0) {
            ArrayList<HidePhoto> arrayList2 = this.photos;
            if (arrayList2 != null && arrayList2.size() != 0
                    && this.selectedPhotos.size() == this.photos.size()) {
                this.allSelected = true;
            }
        }
        ArrayList<HideMovie> arrayList3 = this.selectedMovies;
        // The same test for movies. In photo mode this class adds nothing to selectedMovies, so
        // the size check short-circuits before the null movies list is touched.
        if (arrayList3 != null && arrayList3.size() != 0
                && this.movies.size() != 0
                && this.movies != null
                && this.selectedMovies.size() == this.movies.size()) {
            this.allSelected = true;
        }
    }

    /**
     * Glide loads the path as a bitmap asynchronously and center-crops it to fill the thumbnail,
     * whatever the source aspect ratio.
     */
    public final void loadThumbnail(final PhotoViewHolder photoViewHolder, String str) {
        com.bumptech.glide.Glide.with(this.context).asBitmap().load(str)
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(photoViewHolder.thumbnail);
    }

    /**
     * Photos are checked first, then movies; the result is 0 when neither list is set.
     */
    public int getSelectedCount() {
        if (this.photos != null) {
            return this.selectedPhotos.size();
        }

        if (this.movies != null) {
            return this.selectedMovies.size();
        }

        return 0;
    }

    /**
     * Reverses selectItem: padding goes to zero, a transparent color filter replaces the overlay
     * tint and the check icon is cleared. It also resets allSelected, so one unselected cell marks
     * the list as not fully selected.
     */
    public final void deselectItem(PhotoViewHolder photoViewHolder) {
        photoViewHolder.itemView.setPadding(0, 0, 0, 0);
        photoViewHolder.thumbnail.setColorFilter(0);
        photoViewHolder.checkIcon.setImageDrawable(null);
        if (this.actionBarVisible) {
            ((PhotoActivity) this.context).fabUnlock.setVisibility(View.GONE);
        }
        photoViewHolder.selected = Boolean.FALSE;
        this.allSelected = Boolean.FALSE;
        updateActionBarVisibility();
    }

    /**
     * Insets the cell by the image picker library's image_checked_padding so the thumbnail shrinks
     * inside its frame. It then shows checkedDrawable, tints the thumbnail with color_overlay and
     * sets holder.selected. allSelected is left as it is.
     */
    public final void selectItem(PhotoViewHolder photoViewHolder) {
        int dimensionPixelSize = this.recyclerView.getContext().getResources()
                .getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_checked_padding);
        photoViewHolder.itemView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        photoViewHolder.checkIcon.setImageDrawable(this.checkedDrawable);
        if (this.actionBarVisible) {
            ((PhotoActivity) this.context).fabUnlock.setVisibility(View.VISIBLE);
        }
        photoViewHolder.thumbnail.setColorFilter(ResourcesCompat.getColor(this.context.getResources(), R.color.color_overlay, null));
        photoViewHolder.selected = Boolean.TRUE;
        updateActionBarVisibility();
    }

    /**
     * The unlock button and the Delete item show exactly when the current list has at least one
     * selected item.
     */
    public final void updateActionBarVisibility() {
        if (((PhotoActivity) this.context).deleteItem != null) {
            ((PhotoActivity) this.context).deleteItem.setVisible(getSelectedCount() > 0);
        }
        // A null photos list means movie mode, where only selectedMovies counts; otherwise only
        // selectedPhotos counts.
        if (this.photos == null) {
            if (this.selectedMovies.size() <= 0) {
                ((PhotoActivity) this.context).fabUnlock.setVisibility(View.GONE);
                return;
            } else {
                ((PhotoActivity) this.context).fabUnlock.setVisibility(View.VISIBLE);
                return;
            }
        }
        if (this.selectedPhotos.size() <= 0) {
            ((PhotoActivity) this.context).fabUnlock.setVisibility(View.GONE);
        } else {
            ((PhotoActivity) this.context).fabUnlock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Photos take precedence over movies; the result is 0 when neither list is set, which gives an
     * empty grid.
     */
    @Override
    public int getItemCount() {
        ArrayList<HidePhoto> arrayList = this.photos;
        if (arrayList != null) {
            return arrayList.size();
        }
        ArrayList<HideMovie> arrayList2 = this.movies;
        if (arrayList2 != null) {
            return arrayList2.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder photoViewHolder, final int i) {
        View view = photoViewHolder.itemView;
        // Width fills the row (-1 is MATCH_PARENT) and height is the RecyclerView's measured width
        // divided by num_columns_images, which gives roughly square cells: a 1080-pixel-wide grid
        // with 3 columns gets 360-pixel rows. Before the RecyclerView is measured its width is 0,
        // so rows have zero height.
        view.setLayoutParams(new AbsListView.LayoutParams(-1, (this.recyclerView.getMeasuredWidth()) / this.recyclerView.getResources().getInteger(R.integer.num_columns_images)));
        this.lastHolder = photoViewHolder;
        this.lastPosition = i;
        Log.d("PHOTOTHUMB12", "onBindViewHolder: ");
        // Movie cells show the play icon and photo cells hide it. Each bind sets the icon
        // explicitly because RecyclerView reuses holders between positions.
        if (this.movies != null) {
            Log.d("PHOTOTHUMB11", "onBindViewHolder: ");
            loadThumbnail(photoViewHolder, this.movies.get(i).getNewPathUrl());
            ImageView imageView = photoViewHolder.videoIcon;
            imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.ic_playvideo));
            photoViewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else if (this.photos != null) {
            loadThumbnail(photoViewHolder, this.photos.get(i).getNewPathUrl());
            photoViewHolder.videoIcon.setVisibility(View.GONE);
        }
        // Styling is rebuilt from list membership on every bind, since a reused holder may still
        // show its previous item's state.
        if (this.movies != null) {
            Log.d("PHOTOTHUMB13", "onBindViewHolder: ");
            if (this.selectedMovies.contains(this.movies.get(i))) {
                selectItem(photoViewHolder);
            } else {
                deselectItem(photoViewHolder);
            }
        } else if (this.photos != null) {
            if (this.selectedPhotos.contains(this.photos.get(i))) {
                selectItem(photoViewHolder);
            } else {
                deselectItem(photoViewHolder);
            }
        }
        if (this.allSelected) {
            if (this.movies != null) {
                Log.d("PHOTOTHUMB14", "onBindViewHolder: ");
                if (this.selectedMovies.contains(this.movies.get(i))) {
                    selectItem(photoViewHolder);
                    photoViewHolder.checkIcon.setImageDrawable(this.checkedDrawable);
                }
            } else if (this.photos != null && this.selectedPhotos.contains(this.photos.get(i))) {
                selectItem(photoViewHolder);
                photoViewHolder.checkIcon.setImageDrawable(this.checkedDrawable);
            }
        }
        // New listeners are created on every bind so that they hold the current position and
        // holder. The long-press listener goes on both the cell and the thumbnail, because the
        // thumbnail, once clickable, takes its own touches.
        photoViewHolder.thumbnail.setOnClickListener(new GridItemClickListener(this, i, photoViewHolder));
        photoViewHolder.itemView.setOnLongClickListener(new GridItemLongClickListener(this, photoViewHolder, i));
        photoViewHolder.thumbnail.setOnLongClickListener(new GridItemLongClickListener(this, photoViewHolder, i));
    }

    /**
     * Inflates element_photo without attaching it to the parent. viewType is not consulted because
     * every cell uses the same layout.
     */
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(LayoutInflater.from(this.recyclerView.getContext()).inflate(R.layout.element_photo, viewGroup, false));
    }

    /**
     * Holds the three image views of one cell and a selected flag that mirrors the styling last
     * applied by selectItem or deselectItem.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView checkIcon;
        public final ImageView videoIcon;
        public Boolean selected = Boolean.FALSE;

        public PhotoViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.image_thumbnail);
            this.checkIcon = view.findViewById(R.id.image_check);
            this.videoIcon = view.findViewById(R.id.image_video_icon);
        }
    }
}

/*
 * Shows image paths as a grid of equal-height thumbnails loaded with Glide and tracks which paths
 * are selected. Selection lives in selectedPaths plus the selectionMode and selectAll flags, which
 * the click and long-click listeners change. toggleSelection edits the list and calls
 * notifyDataSetChanged, after which onBindViewHolder restyles each visible cell from
 * selectedPaths. PhotoViewHolder.checked records the style a cell last received and decides
 * whether the next toggle adds or removes.
 */
package app.applist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.R;

import java.util.ArrayList;
import java.util.Objects;

public class PhotoGridAdapter extends RecyclerView.Adapter {
    public final RecyclerView recyclerView;
    public ArrayList<String> imagePaths;
    public final Context context;
    public final Drawable checkedDrawable;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public Boolean selectionMode = false;
    /**
     * Starts true; while true, toggling an unchecked cell selects every path instead of one.
     * PhotoLongClickListener clears it.
     */
    public Boolean selectAll = true;

    public PhotoGridAdapter(Context context, ArrayList<String> imagePaths, RecyclerView recyclerView) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.recyclerView = recyclerView;
        Drawable drawable = context.getResources().getDrawable(R.drawable.selected, null);

        // Wrapped through DrawableCompat when the resource loads; a null result stays null.
        checkedDrawable = drawable != null ? androidx.core.graphics.drawable.DrawableCompat.wrap(drawable) : drawable;
    }

    public static void toggleSelection(PhotoGridAdapter adapter, PhotoViewHolder holder,
                                       int position) {

        Objects.requireNonNull(adapter);

        // checked reflects the last bind: an unchecked cell adds its path, or copies the whole
        // list when selectAll is true, and a checked cell removes its path, dropping only the
        // first equal entry.
        if (!holder.checked) {
            if (adapter.selectAll) {
                adapter.selectedPaths = new ArrayList<>(adapter.imagePaths);
            } else {
                adapter.selectedPaths.add(adapter.imagePaths.get(position));


            }
            // A full refresh is needed because selectAll can change every cell.
            adapter.notifyDataSetChanged();
        } else {
            adapter.selectedPaths.remove(adapter.imagePaths.get(position));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the holder checked and applies the selected look: padding from the picker library
     * dimension, the check icon and the overlay colour over the thumbnail.
     */
    public final void applySelectedStyle(PhotoViewHolder holder) {

        holder.checked = true;
        Context context1 = recyclerView.getContext();
        int padding = context1.getResources().getDimensionPixelSize(net.yazeed44.imagepicker.library.R.dimen.image_checked_padding);
        holder.itemView.setPadding(padding, padding, padding, padding);

        holder.checkView.setImageDrawable(checkedDrawable);
        int color = androidx.core.content.res.ResourcesCompat.getColor(context.getResources(), R.color.color_overlay, null);
        holder.thumbnail.setColorFilter(color);
    }


    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PhotoViewHolder h = (PhotoViewHolder) holder;
        View itemView = h.itemView;
        int width = recyclerView.getMeasuredWidth();
        int columns = recyclerView.getResources().getInteger(R.integer.num_columns_images);
        // Cells are as tall as one column is wide; for example, a 1080 px list with 3 columns
        // gives 360 px rows, and before the list is measured the width and height are both 0.
        int height = width / columns;
        itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        String path = imagePaths.get(position);
        // The substring checks are case sensitive, so "a.PNG" takes the second branch, which loads
        // without centerCrop but with an error drawable.
        if (path.contains(".jpeg") || path.contains(".jpg") || path.contains(".ico")
                || path.contains(".gif") || path.contains(".png") || path.contains(".bmp")) {
            com.bumptech.glide.Glide.with(context).asBitmap().load(path)
                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(h.thumbnail);
        } else {
            com.bumptech.glide.Glide.with(context).load(path).apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.error_image_name)).into(h.thumbnail);
        }
        // Holders are recycled, so the unselected branch clears padding, overlay, icon and
        // checked, or a reused cell would keep an earlier selection look.
        if (selectedPaths.contains(imagePaths.get(position))) {
            applySelectedStyle(h);
        } else {
            h.itemView.setPadding(0, 0, 0, 0);
            h.thumbnail.setColorFilter(0);
            h.checkView.setImageDrawable(null);
            h.checked = false;
        }

        if (selectAll) {
            if (selectedPaths.contains(imagePaths.get(position))) {
                applySelectedStyle(h);
                h.checkView.setImageDrawable(checkedDrawable);
            }
        }

        // Listeners are rebuilt on each bind because they hold the position, which changes when
        // the holder is reused.
        h.thumbnail.setOnClickListener(new PhotoClickListener(this, h, position));
        h.thumbnail.setOnLongClickListener(new PhotoLongClickListener(this, h, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.element_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView checkView;
        /**
         * Read by toggleSelection to choose between adding and removing.
         */
        public Boolean checked = false;

        public PhotoViewHolder(View rowView) {

            super(rowView);
            thumbnail = (ImageView) rowView.findViewById(R.id.image_thumbnail);
            checkView = (ImageView) rowView.findViewById(R.id.image_check);
            ImageView videoIcon = (ImageView) rowView.findViewById(R.id.image_video_icon);
        }
    }

}

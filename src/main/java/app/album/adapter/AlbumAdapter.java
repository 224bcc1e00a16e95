/*
 * Fills a RecyclerView grid with album tiles, one per item of either a hidden-photo list or a
 * hidden-movie list. The constructor keeps only one of the two lists, and getItemCount and
 * onBindViewHolder both read whichever one is set. Binding sizes each tile from the RecyclerView's
 * width and loads its thumbnail through Glide. It also queries the database for every entry in the
 * same parentDir to show a count, then attaches a click listener that receives this adapter and
 * the tile's item.
 */
package app.album.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.HideMovie;
import com.midaza.safefolder.securefolder.model.HidePhoto;

import java.sql.SQLException;
import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>{
    public Context context;
    public RecyclerView recyclerView;

    public DatabaseHelper databaseHelper = null;

    public ArrayList<HidePhoto> photoList;
    public ArrayList<HidePhoto> photos;
    public ArrayList<HideMovie> movieList;
    public ArrayList<HideMovie> movies;


    /**
     * photoList wins when it is non-null, and movieList is then dropped, so the grid shows photos
     * or movies but never both.
     */
    public AlbumAdapter(Context context, ArrayList<HidePhoto> photoList, ArrayList<HideMovie> movieList, RecyclerView recyclerView, DatabaseHelper databaseHelper) {
        this.context = context;
        this.databaseHelper = databaseHelper;

        if (photoList == null) {
            this.movieList = movieList;
        } else {
            this.photoList = photoList;
        }
        this.recyclerView = recyclerView;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.element_album, parent, false);
        return new AlbumViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        View convertView = holder.itemView;
        // Tile height is one column's share of the list width: a RecyclerView measured at 1080 px
        // with num_columns_albums of 3 gives 360 px.
        int measuredWidth = this.recyclerView.getMeasuredWidth() / this.recyclerView.getResources().getInteger(R.integer.num_columns_albums);
        // -1 is MATCH_PARENT, so the tile spans its column while its height stays fixed.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, measuredWidth);
        convertView.setLayoutParams(params);
        HidePhoto photo = null;
        HideMovie movie = null;
        // Only one list is ever non-null, so at most one of photo and movie gets set.
        if (movieList != null) {
            movie = movieList.get(position);
        } else if (photoList != null) {
            photo = photoList.get(position);
        }
        if (photo != null) {

            holder.nameText.setText(photo.getParentDir());
            loadThumbnail(photo.getNewPathUrl(), holder.thumbnail);
            String photoDir = photo.getParentDir();

            try {
                // The count is every photo row whose parentDir equals this tile's directory; the
                // result goes into the shared photos field and is replaced on each bind.
                photos = (ArrayList<HidePhoto>) databaseHelper.getHidePhotoDao().queryBuilder().where().eq("parentDir", photoDir).query();
                Log.i("TAG", "gethidePhotos: " + photos.size());
            } catch (SQLException e) {
                e.printStackTrace();
            }

            if (photos != null) {
                holder.countText.setText(photos.size() + "");
                holder.thumbnail.setOnClickListener(new PhotoItemClickListener(this, photo));
            }
            // Holders are recycled, so a video badge left from a movie tile must be hidden again
            // here.
            holder.videoIcon.setVisibility(View.GONE);
        } else if (movie != null) {
            holder.videoIcon.setVisibility(View.VISIBLE);
            holder.nameText.setText(movie.getParentDir());
            loadThumbnail(movie.getNewPathUrl(), holder.thumbnail);
            String photoDir = movie.getParentDir();

            try {
                // Same per-directory count as for photos, read from the movie table into the
                // shared movies field.
                movies = (ArrayList<HideMovie>) databaseHelper.getHideMovieDao().queryBuilder().where().eq("parentDir", photoDir).query();

            } catch (SQLException e) {
                e.printStackTrace();
            }

            if (movies != null) {
                holder.countText.setText(movies.size() + "");
                holder.thumbnail.setOnClickListener(new MovieItemClickListener(this, movie));
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts whichever list the constructor kept.
        return photoList == null ? movieList.size() : photoList.size();
    }

    /**
     * Looks up the four child views once per inflated element_album layout, so each later bind
     * reuses them.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView countText;
        public final TextView nameText;
        public final ImageView videoIcon;

        public AlbumViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.album_thumbnail);
            this.countText = (TextView) view.findViewById(R.id.album_count);
            this.nameText = (TextView) view.findViewById(R.id.album_name);
            this.videoIcon = (ImageView) view.findViewById(R.id.image_video_icon);
        }
    }

    /**
     * Glide decodes the path as a bitmap and center-crops it to fill the view, tied to the
     * adapter's context.
     */
    public final void loadThumbnail(String newPathUrl, ImageView imageThumbnail) {
        // Set the image path as the model to load
        com.bumptech.glide.Glide.with(context).asBitmap().load(newPathUrl)
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                .into(imageThumbnail);
    }

}

/*
 * Shows theme thumbnails and a check mark on the theme whose selected flag is set. Local themes
 * load a mipmap resource named by the theme's pic; others load pic through Glide with a
 * placeholder. Clicks go to a ThemeClickListener, which changes the flags, the stored preferences
 * and selectedTheme, then refreshes this adapter.
 */
package app.applist;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppPreferences;

import com.google.gson.Gson;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.Theme;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    public Context context;

    public ArrayList<Theme> themes;

    public AppPreferences preferences;

    /**
     * Read from the stored pref_theme JSON when the adapter is built; ThemeClickListener finds it
     * in themes with indexOf, which relies on Theme.equals because Gson builds a new object.
     */
    public Theme selectedTheme;

    public ThemeAdapter(Context context, ArrayList<Theme> themes) {
        this.context = context;
        this.preferences = new AppPreferences(context);
        this.selectedTheme = new Gson().fromJson(this.preferences.getString(R.string.pref_theme), Theme.class);
        this.themes = themes;
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        Theme theme = this.themes.get(position);
        if (theme.isLocal()) {
            String pic = theme.getPic();
            Resources resources = context.getResources();
            // getIdentifier looks the name up among this app's mipmap resources and returns 0 when
            // there is no match.
            int identifier = resources.getIdentifier(pic, "mipmap", context.getPackageName());
            holder.themeImage.setImageResource(identifier);
        } else {
            // The placeholder shows while the image loads, and centerCrop fills the view.
            com.bumptech.glide.Glide.with(this.context).load(theme.getPic())
            // cross-fade of 300 ms
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(300))
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.t1_thumb).centerCrop()).into(holder.themeImage);
        }


        // The check mark follows the theme's own flag, not selectedTheme, so the click listener
        // has to keep the two in step.
        if (theme.isSelected()) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImage.setVisibility(View.GONE);
        }
        // A new listener per bind captures this theme and its bind-time position.
        holder.themeImage.setOnClickListener(new ThemeClickListener(this, theme, position));
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView themeImage, selectedImage;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            themeImage = itemView.findViewById(R.id.image_theme);
            selectedImage = itemView.findViewById(R.id.image_selected);
        }
    }


}

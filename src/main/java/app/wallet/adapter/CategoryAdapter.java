/*
 * Shows the wallet category grid, where each WalletCategory gives a row its title, icon and view
 * type. Every bound row gets two click listeners that carry only its position, one on the
 * neumorphic card and one on the whole item, and both map that position to the same detail screen.
 * The order of the categories list therefore decides which screen each tile opens.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.midaza.safefolder.securefolder.R;
import app.util.DebugLog;
import app.ads.FacebookAdHelper;
import app.wallet.model.WalletCategory;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public final List<WalletCategory> categories;
    /**
     * The click listeners cast this to Activity to start screens for a result.
     */
    public final Context context;

    public CategoryAdapter(Context context, List<WalletCategory> categories) {
        this.categories = categories;
        this.context = context;
    }

    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DebugLog.inflate(parent, R.layout.wallet_category_item_layout, null);
        // Takes the Activity from the parent view, so the RecyclerView must sit in an Activity
        // context or this cast throws ClassCastException.
        Activity activity = (Activity) parent.getContext();
        // Runs for each new view holder rather than each bind, so it repeats whenever RecyclerView
        // inflates another row.
        FacebookAdHelper.initAds(activity);
        return new CategoryViewHolder(view);
    }

    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Log.e("TAG::: ", "onBindViewHolder:Going...else.. ");
        holder.titleView.setText(this.categories.get(position).title);
        holder.iconView.setImageResource(this.categories.get(position).iconResId);
        holder.neumorphCard.setOnClickListener(new CategoryButtonClickListener(this, position));
        holder.itemView.setOnClickListener(new CategoryItemClickListener(this, position));
    }

    /**
     * Passes the category's own viewType through; onCreateViewHolder still inflates the same
     * layout for every type.
     */
    public int getItemViewType(int position) {
        return this.categories.get(position).viewType;
    }

    public int getItemCount() {
        return this.categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout cardFrame;
        public final ImageView iconView;
        public NeumorphCardView neumorphCard;
        public final TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.txt_category);
            this.iconView = itemView.findViewById(R.id.img_category);
            this.cardFrame = itemView.findViewById(R.id.framcommon4);
            NativeAdLayout nativeAdLayout = itemView.findViewById(R.id.native_ad_container5);
            neumorphCard = itemView.findViewById(net.yazeed44.imagepicker.library.R.id.linear);
        }
    }
}

package app.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.walletModels.License;

import java.util.List;

/**
 * Lists licenses by license name with a fixed icon. The list is held by reference, not copied:
 * ViewLicenseDetailActivity assigns a reloaded list to items and then notifies. A null list fails
 * in getItemCount. A row opens the entry for editing (request code 502).
 */
public class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder> {
    public List<License> items;
    public final Context context;

    public LicenseAdapter(List<License> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item_layout, parent, false);
        return new LicenseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LicenseViewHolder holder, int position) {
        License license = items.get(position);
        // A fresh listener per bind, so a recycled row opens the entry it shows now.
        holder.itemView.setOnClickListener(new LicenseClickListener(this, license));
        holder.titleView.setText(license.licenseName);
        holder.iconView.setImageResource(R.drawable.ic_license);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LicenseViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public LicenseViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view_title);
            iconView = (ImageView) itemView.findViewById(R.id.image_item);
        }
    }
}

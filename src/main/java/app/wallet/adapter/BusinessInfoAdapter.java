/*
 * Shows a list of BusinessInfo records in a RecyclerView, one row per entry with its company name
 * and a fixed icon. onCreateViewHolder inflates the shared wallet item layout into a
 * BusinessInfoViewHolder that looks up the title and icon once. onBindViewHolder fills them for a
 * position and attaches a BusinessInfoClickListener. The context must be an Activity, because that
 * listener casts it to start the editor.
 */
package app.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.walletModels.BusinessInfo;

import java.util.List;

import app.util.DebugLog;

public class BusinessInfoAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so the caller's edits to this list appear after the adapter is notified.
     */
    public List<BusinessInfo> businessInfos;
    public final Context context;

    public BusinessInfoAdapter(List<BusinessInfo> businessInfos, Context context) {
        this.businessInfos = businessInfos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return businessInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // This cast holds because onCreateViewHolder returns only this holder type.
        BusinessInfoViewHolder holder = (BusinessInfoViewHolder) viewHolder;
        BusinessInfo businessInfo = businessInfos.get(i);
        // A fresh listener per bind keeps a reused row pointing at its current entry.
        holder.itemView.setOnClickListener(new BusinessInfoClickListener(this, businessInfo));
        holder.titleView.setText(businessInfo.companyName);
        holder.iconView.setImageResource(R.drawable.ic_businessinfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflatedView = DebugLog.inflate(viewGroup, R.layout.wallet_item_layout, null);
        return new BusinessInfoViewHolder(inflatedView);
    }

    public static class BusinessInfoViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final ImageView iconView;

        public BusinessInfoViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_view_title);
            iconView = (ImageView) view.findViewById(R.id.image_item);
            // looked up but never used
            RelativeLayout cardView = (RelativeLayout) view.findViewById(R.id.card_view_item);
        }
    }

}

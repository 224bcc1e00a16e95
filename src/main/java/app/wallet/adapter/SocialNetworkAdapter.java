/*
 * Shows a list of social network entries in a RecyclerView, one row per element of networks, built
 * from the shared wallet_item_layout with the entry's title and a fixed social icon. Tapping a row
 * hands that row's SocialNetwork to a SocialNetworkClickListener, which opens the edit screen for
 * it.
 */
package app.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DebugLog;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.walletModels.SocialNetwork;

import java.util.List;

public class SocialNetworkAdapter extends RecyclerView.Adapter<SocialNetworkAdapter.SocialNetworkViewHolder> {
    /**
     * Must be an Activity, since the click listener casts it to start the edit screen for a
     * result.
     */
    public final Context context;
    public List<SocialNetwork> networks;

    public SocialNetworkAdapter(List<SocialNetwork> networks, Context context) {
        this.networks = networks;
        this.context = context;
    }

    public SocialNetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialNetworkViewHolder(DebugLog.inflate(parent, R.layout.wallet_item_layout, null));
    }

    public void onBindViewHolder(SocialNetworkViewHolder holder, int position) {
        // One lookup feeds both the title and the listener, so what a row shows and what a tap
        // opens always match, as long as the list is unchanged since the bind.
        SocialNetwork social_network = this.networks.get(position);
        holder.itemView.setOnClickListener(new SocialNetworkClickListener(this, social_network));
        holder.titleView.setText(social_network.title);
        holder.iconView.setImageResource(R.drawable.ic_socialnetwork);
    }

    public int getItemCount() {
        return this.networks.size();
    }

    public static class SocialNetworkViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public SocialNetworkViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.text_view_title);
            this.iconView = itemView.findViewById(R.id.image_item);
            RelativeLayout cardView = itemView.findViewById(R.id.card_view_item);
        }
    }
}

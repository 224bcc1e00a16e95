/*
 * Shows a list of HealthandHygiene records in a RecyclerView, one row per entry with its cardTitle
 * and a fixed icon. onCreateViewHolder inflates the shared wallet item layout into a
 * HealthAndHygieneViewHolder that finds the title and icon views once. onBindViewHolder fills them
 * for a position and attaches a HealthAndHygieneClickListener. The context must be an Activity,
 * since that listener casts it to start the editor.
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
import com.midaza.safefolder.securefolder.walletModels.HealthandHygiene;

import java.util.List;

import app.util.DebugLog;

public class HealthAndHygieneAdapter extends RecyclerView.Adapter {
    
    /**
     * Holds the caller's list by reference, so edits to it appear once the adapter is notified.
     */
    public List<HealthandHygiene> healthAndHygienes; 
    public final Context context;
    
    public HealthAndHygieneAdapter(List<HealthandHygiene> healthandHygieneList, Context context) {
        this.healthAndHygienes = healthandHygieneList; 
        this.context = context; 
    }
    
    @Override
    public int getItemCount() {
        return healthAndHygienes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        HealthAndHygieneViewHolder holder = (HealthAndHygieneViewHolder) viewHolder;
        HealthandHygiene healthandHygiene = healthAndHygienes.get(i);
        // A new listener on every bind keeps a recycled row tied to its current entry; position 2
        // opens healthAndHygienes.get(2).
        holder.itemView.setOnClickListener(new HealthAndHygieneClickListener(this, healthandHygiene));  
        holder.titleView.setText(healthandHygiene.cardTitle);
        holder.iconView.setImageResource(R.drawable.ic_healthpurpose);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored, so every row uses this one layout.
        View inflatedView = DebugLog.inflate(viewGroup, R.layout.wallet_item_layout, null);
        return new HealthAndHygieneViewHolder(inflatedView);
    }
    
    public static class HealthAndHygieneViewHolder extends RecyclerView.ViewHolder {
        
        public final TextView titleView; 
        public final ImageView iconView;
        
        public HealthAndHygieneViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_view_title);
            iconView = (ImageView) view.findViewById(R.id.image_item);
            // looked up but never used
            RelativeLayout cardView = (RelativeLayout) view.findViewById(R.id.card_view_item);
        }
    }
    
    
    
}

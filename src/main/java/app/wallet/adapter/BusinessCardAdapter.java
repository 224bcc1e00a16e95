/*
 * Shows a list of BusinessCard records in a RecyclerView, one row per card with its name and a
 * fixed icon. onCreateViewHolder inflates the shared wallet item layout into a
 * BusinessCardViewHolder that finds the title and icon views once. onBindViewHolder then fills
 * them for a position and attaches a BusinessCardClickListener. The context must be an Activity,
 * because that listener casts it to launch the card editor.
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
import com.midaza.safefolder.securefolder.walletModels.BusinessCard;

import java.util.List;

import app.util.DebugLog;

public class BusinessCardAdapter extends RecyclerView.Adapter {
    
    /**
     * Held by reference, not copied, so changes to the caller's list show up once the adapter is
     * notified.
     */
    public List<BusinessCard> businessCards; 
    public final Context context;
    
    public BusinessCardAdapter(List<BusinessCard> businessCards, Context context) {
        this.businessCards = businessCards; 
        this.context = context; 
    }
    
    @Override
    public int getItemCount() {
        return businessCards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BusinessCardViewHolder holder = (BusinessCardViewHolder) viewHolder;
        BusinessCard card = businessCards.get(i);
        // A new listener on every bind keeps a recycled row tied to the card now shown; position 3
        // opens businessCards.get(3).
        holder.itemView.setOnClickListener(new BusinessCardClickListener(this, card));  
        holder.titleView.setText(card.name);
        holder.iconView.setImageResource(R.drawable.ic_businesscard);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored, so every row uses this one layout.
        View inflatedView = DebugLog.inflate(viewGroup, R.layout.wallet_item_layout, null);
        return new BusinessCardViewHolder(inflatedView);
    }
    
    public static class BusinessCardViewHolder extends RecyclerView.ViewHolder {
        
        public final TextView titleView; 
        public final ImageView iconView;
        
        public BusinessCardViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_view_title);
            iconView = (ImageView) view.findViewById(R.id.image_item);
            // looked up but never used
            RelativeLayout cardView = (RelativeLayout) view.findViewById(R.id.card_view_item);
        }
    }
    
    
    
}

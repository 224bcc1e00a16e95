/*
 * Shows a list of IdCard records in a RecyclerView, one row per card with its cardName and a fixed
 * icon. onCreateViewHolder inflates the shared wallet item layout into an IdCardViewHolder that
 * looks up the title and icon once. onBindViewHolder fills them for a position and attaches an
 * IdCardClickListener. The context must be an Activity, because that listener casts it to open the
 * editor.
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
import com.midaza.safefolder.securefolder.walletModels.IdCard;

import java.util.List;

import app.util.DebugLog;

public class IdCardAdapter extends RecyclerView.Adapter {
    
    /**
     * Kept by reference, so the adapter reads the caller's current list at each bind.
     */
    public List<IdCard> idCards; 
    public final Context context;
    
    public IdCardAdapter(List<IdCard> idCards, Context context) {
        this.idCards = idCards; 
        this.context = context; 
    }
    
    @Override
    public int getItemCount() {
        return idCards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IdCardViewHolder holder = (IdCardViewHolder) viewHolder;
        IdCard card = idCards.get(i);
        // Replacing the listener on each bind ties a recycled row to the card now at position i.
        holder.itemView.setOnClickListener(new IdCardClickListener(this, card));  
        holder.titleView.setText(card.cardName);
        holder.iconView.setImageResource(R.drawable.ic_idcard);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is not used, so all rows share this layout.
        View inflatedView = DebugLog.inflate(viewGroup, R.layout.wallet_item_layout, null);
        return new IdCardViewHolder(inflatedView);
    }
    
    public static class IdCardViewHolder extends RecyclerView.ViewHolder {
        
        public final TextView titleView; 
        public final ImageView iconView;
        
        public IdCardViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_view_title);
            iconView = (ImageView) view.findViewById(R.id.image_item);
            // looked up but never used
            RelativeLayout cardView = (RelativeLayout) view.findViewById(R.id.card_view_item);
        }
    }
    
    
    
}

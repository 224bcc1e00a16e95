/*
 * Shows a list of CreditCard records in a RecyclerView, one row per card with its cardName and a
 * fixed icon. onCreateViewHolder inflates the shared wallet item layout into a
 * CreditCardViewHolder that finds the title and icon views once. onBindViewHolder fills them for a
 * position and attaches a CreditCardClickListener. The context must be an Activity, since that
 * listener casts it to open the editor.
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
import com.midaza.safefolder.securefolder.walletModels.CreditCard;

import java.util.List;

import app.util.DebugLog;

public class CreditCardAdapter extends RecyclerView.Adapter {
    
    /**
     * Held by reference rather than copied, so the adapter sees the caller's current list at each
     * bind.
     */
    public List<CreditCard> creditCards; 
    public final Context context;
    
    public CreditCardAdapter(List<CreditCard> creditCards, Context context) {
        this.creditCards = creditCards; 
        this.context = context; 
    }
    
    @Override
    public int getItemCount() {
        return creditCards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CreditCardViewHolder holder = (CreditCardViewHolder) viewHolder;
        CreditCard card = creditCards.get(i);
        // A new listener each bind means a recycled row opens the card now at position i, not the
        // one it showed before.
        holder.itemView.setOnClickListener(new CreditCardClickListener(this, card));  
        holder.titleView.setText(card.cardName);
        holder.iconView.setImageResource(R.drawable.ic_creditcard);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is not used, so every row gets the same layout.
        View inflatedView = DebugLog.inflate(viewGroup, R.layout.wallet_item_layout, null);
        return new CreditCardViewHolder(inflatedView);
    }
    
    public static class CreditCardViewHolder extends RecyclerView.ViewHolder {
        
        public final TextView titleView; 
        public final ImageView iconView;
        
        public CreditCardViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_view_title);
            iconView = (ImageView) view.findViewById(R.id.image_item);
            // looked up but never used
            RelativeLayout cardView = (RelativeLayout) view.findViewById(R.id.card_view_item);
        }
    }
    
    
    
}

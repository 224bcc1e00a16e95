/*
 * Shows a list of Ecommerce records in a RecyclerView, one row per entry with its cardName and a
 * fixed icon. onCreateViewHolder inflates the shared wallet item layout into an
 * EcommerceViewHolder that looks up the title and icon once. onBindViewHolder fills them for a
 * position and attaches an EcommerceClickListener. The context must be an Activity, because that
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
import com.midaza.safefolder.securefolder.walletModels.Ecommerce;

import java.util.List;

import app.util.DebugLog;

public class EcommerceAdapter extends RecyclerView.Adapter {
    
    /**
     * Held by reference, so additions or removals in the caller's list appear once the adapter is
     * notified.
     */
    public List<Ecommerce> ecommerces; 
    public final Context context;
    
    public EcommerceAdapter(List<Ecommerce> ecommerces, Context context) {
        this.ecommerces = ecommerces; 
        this.context = context; 
    }
    
    @Override
    public int getItemCount() {
        return ecommerces.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        EcommerceViewHolder holder = (EcommerceViewHolder) viewHolder;
        Ecommerce ecommerce = ecommerces.get(i);
        // Replacing the listener on each bind keeps recycled rows tied to their current entry.
        holder.itemView.setOnClickListener(new EcommerceClickListener(this, ecommerce));  
        holder.titleView.setText(ecommerce.cardName);
        holder.iconView.setImageResource(R.drawable.ic_ecommerce);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflatedView = DebugLog.inflate(viewGroup, R.layout.wallet_item_layout, null);
        return new EcommerceViewHolder(inflatedView);
    }
    
    public static class EcommerceViewHolder extends RecyclerView.ViewHolder {
        
        public final TextView titleView; 
        public final ImageView iconView;
        
        public EcommerceViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_view_title);
            iconView = (ImageView) view.findViewById(R.id.image_item);
            // looked up but never used
            RelativeLayout cardView = (RelativeLayout) view.findViewById(R.id.card_view_item);
        }
    }
    
    
    
}

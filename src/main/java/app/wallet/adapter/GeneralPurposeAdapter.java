/*
 * Shows a list of GeneralPurpose records in a RecyclerView, one row per entry with its title and a
 * fixed icon. onCreateViewHolder inflates the shared wallet item layout into a
 * GeneralPurposeViewHolder that looks up the title and icon once. onBindViewHolder fills them for
 * a position and attaches a GeneralPurposeClickListener. The context must be an Activity, because
 * that listener casts it to open the editor.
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
import com.midaza.safefolder.securefolder.walletModels.GeneralPurpose;

import java.util.List;

import app.util.DebugLog;

public class GeneralPurposeAdapter extends RecyclerView.Adapter {
    
    /**
     * Held by reference, so the caller's changes appear after the adapter is notified.
     */
    public List<GeneralPurpose> generalPurposes; 
    public final Context context;
    
    public GeneralPurposeAdapter(List<GeneralPurpose> generalPurposes, Context context) {
        this.generalPurposes = generalPurposes; 
        this.context = context; 
    }
    
    @Override
    public int getItemCount() {
        return generalPurposes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // This cast holds because onCreateViewHolder returns only this holder type.
        GeneralPurposeViewHolder holder = (GeneralPurposeViewHolder) viewHolder;
        GeneralPurpose generalPurpose = generalPurposes.get(i);
        // A fresh listener each bind keeps a reused row pointing at the entry now at position i,
        // not one it showed earlier.
        holder.itemView.setOnClickListener(new GeneralPurposeClickListener(this, generalPurpose));  
        holder.titleView.setText(generalPurpose.title);
        holder.iconView.setImageResource(R.drawable.ic_generalpurpose);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is unused, so all rows share this layout.
        View inflatedView = DebugLog.inflate(viewGroup, R.layout.wallet_item_layout, null);
        return new GeneralPurposeViewHolder(inflatedView);
    }
    
    public static class GeneralPurposeViewHolder extends RecyclerView.ViewHolder {
        
        public final TextView titleView; 
        public final ImageView iconView;
        
        public GeneralPurposeViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_view_title);
            iconView = (ImageView) view.findViewById(R.id.image_item);
            // looked up but never used
            RelativeLayout cardView = (RelativeLayout) view.findViewById(R.id.card_view_item);
        }
    }
    
    
    
}

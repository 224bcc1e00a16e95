/*
 * Shows a list of ATM records in a RecyclerView, one row per entry in atms, each built from the
 * shared wallet_item_layout with the card name as its title and a fixed card icon. Tapping a row
 * hands that row's ATM to an ATMClickListener, which opens the edit screen for it.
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
import com.midaza.safefolder.securefolder.walletModels.ATM;

import java.util.ArrayList;
import java.util.List;

public class ATMAdapter extends RecyclerView.Adapter<ATMAdapter.ATMViewHolder> {
    /**
     * Must be an Activity, because the click listener casts it to start the edit screen for a
     * result.
     */
    public final Context context;
    public List<ATM> atms;

    static {
        new ArrayList<>();
    }

    public ATMAdapter(List<ATM> atms, Context context) {
        this.atms = atms;
        this.context = context;
    }


    public ATMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ATMViewHolder(DebugLog.inflate(parent, R.layout.wallet_item_layout, null));
    }

    public void onBindViewHolder(ATMViewHolder holder, int position) {
        // The listener keeps the ATM object itself, not the position, so a tap reports the record
        // bound to this holder most recently.
        ATM atm = this.atms.get(position);
        holder.itemView.setOnClickListener(new ATMClickListener(this, atm));
        holder.titleView.setText(this.atms.get(position).cardName);
        holder.iconView.setImageResource(R.drawable.ic_atmcard);
    }

    public int getItemCount() {
        return this.atms.size();
    }

    public static class ATMViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public ATMViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.text_view_title);
            this.iconView = itemView.findViewById(R.id.image_item);
            RelativeLayout cardView = itemView.findViewById(R.id.card_view_item);
        }
    }
}

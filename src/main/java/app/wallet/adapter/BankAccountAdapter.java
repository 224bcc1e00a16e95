/*
 * Shows a list of bank accounts in a RecyclerView, one row per entry in accounts, built from the
 * shared wallet_item_layout with the bank name as title and a fixed bank icon. Tapping a row hands
 * that row's BankAccount to a BankAccountClickListener, which opens the edit screen for it.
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
import com.midaza.safefolder.securefolder.walletModels.BankAccount;

import java.util.List;

public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.BankAccountViewHolder> {

    public List<BankAccount> accounts;
    /**
     * Must be an Activity; the click listener casts it to start the edit screen for a result.
     */
    public final Context context;

    public BankAccountAdapter(List<BankAccount> accounts, Context context) {
        this.accounts = accounts;
        this.context = context;
    }

    public BankAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankAccountViewHolder(DebugLog.inflate(parent, R.layout.wallet_item_layout, null));
    }

    public void onBindViewHolder(BankAccountViewHolder holder, int position) {
        // The same account object feeds both the title and the listener, so the label and the
        // record a tap opens always come from one entry.
        BankAccount account = this.accounts.get(position);
        holder.itemView.setOnClickListener(new BankAccountClickListener(this, account));
        holder.titleView.setText(account.bankName);
        holder.iconView.setImageResource(R.drawable.ic_bankaccount);
    }

    public int getItemCount() {
        return this.accounts.size();
    }

    public static class BankAccountViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public BankAccountViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.text_view_title);
            this.iconView = itemView.findViewById(R.id.image_item);
            RelativeLayout cardView = itemView.findViewById(R.id.card_view_item);
        }
    }
}

/*
 * Shows a list of EmailAccount records in a RecyclerView, one row per account with its title and a
 * fixed icon. onCreateViewHolder inflates the shared wallet item layout into an
 * EmailAccountViewHolder that finds the title and icon views once. onBindViewHolder fills them for
 * a position and attaches an EmailAccountClickListener. The context must be an Activity, since
 * that listener casts it to launch the account editor.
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
import com.midaza.safefolder.securefolder.walletModels.EmailAccount;

import java.util.List;

import app.util.DebugLog;

public class EmailAccountAdapter extends RecyclerView.Adapter {
    
    /**
     * Kept by reference, not copied, so the adapter reads whatever the caller's list holds at bind
     * time.
     */
    public List<EmailAccount> emailAccounts; 
    public final Context context;
    
    public EmailAccountAdapter(List<EmailAccount> emailAccounts, Context context) {
        this.emailAccounts = emailAccounts; 
        this.context = context; 
    }
    
    @Override
    public int getItemCount() {
        return emailAccounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EmailAccountViewHolder holder = (EmailAccountViewHolder) viewHolder;
        EmailAccount Account = emailAccounts.get(i);
        // A new listener every bind ties a recycled row to the account now shown; position 0 opens
        // emailAccounts.get(0).
        holder.itemView.setOnClickListener(new EmailAccountClickListener(this, Account));  
        holder.titleView.setText(Account.title);
        holder.iconView.setImageResource(R.drawable.ic_emailaccount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored, so every row uses this one layout.
        View inflatedView = DebugLog.inflate(viewGroup, R.layout.wallet_item_layout, null);
        return new EmailAccountViewHolder(inflatedView);
    }
    
    public static class EmailAccountViewHolder extends RecyclerView.ViewHolder {
        
        public final TextView titleView; 
        public final ImageView iconView;
        
        public EmailAccountViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_view_title);
            iconView = (ImageView) view.findViewById(R.id.image_item);
            // looked up but never used
            RelativeLayout cardView = (RelativeLayout) view.findViewById(R.id.card_view_item);
        }
    }
    
    
    
}

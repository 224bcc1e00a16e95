/*
 * Shows a list of WebAccount records in a RecyclerView, one row per account with its websiteName
 * and a fixed icon. onCreateViewHolder inflates the shared wallet item layout into a
 * WebAccountViewHolder that finds the title and icon views once. onBindViewHolder fills them for a
 * position and attaches a WebAccountClickListener. The context must be an Activity, since that
 * listener casts it to launch the editor.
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
import com.midaza.safefolder.securefolder.walletModels.WebAccount;

import java.util.List;

import app.util.DebugLog;

public class WebAccountAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so changes to the caller's list show up after the adapter is notified.
     */
    public List<WebAccount> webAccounts;
    public final Context context;

    public WebAccountAdapter(List<WebAccount> webAccounts, Context context) {
        this.webAccounts = webAccounts;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return webAccounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder returns only this holder type.
        WebAccountViewHolder holder = (WebAccountViewHolder) viewHolder;
        WebAccount webAccount = webAccounts.get(i);
        // A new listener per bind keeps a reused row pointing at the account now shown at position
        // i.
        holder.itemView.setOnClickListener(new WebAccountClickListener(this, webAccount));
        holder.titleView.setText(webAccount.websiteName);
        holder.iconView.setImageResource(R.drawable.ic_webaccount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored, so every row uses this layout.
        View inflatedView = DebugLog.inflate(viewGroup, R.layout.wallet_item_layout, null);
        return new WebAccountViewHolder(inflatedView);
    }

    public static class WebAccountViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final ImageView iconView;

        public WebAccountViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_view_title);
            iconView = (ImageView) view.findViewById(R.id.image_item);
            // looked up but never used
            RelativeLayout cardView = (RelativeLayout) view.findViewById(R.id.card_view_item);
        }
    }

}

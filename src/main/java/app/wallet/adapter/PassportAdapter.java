package app.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.walletModels.Passport;

import java.util.List;

/**
 * Lists passports by passport card number with a fixed icon. The list is held by reference, not copied:
 * ViewPassportDetailActivity assigns a reloaded list to items and then notifies. A null list fails
 * in getItemCount. A row opens the entry for editing (request code 602).
 */
public class PassportAdapter extends RecyclerView.Adapter<PassportAdapter.PassportViewHolder> {
    public List<Passport> items;
    public final Context context;

    public PassportAdapter(List<Passport> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public PassportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item_layout, parent, false);
        return new PassportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PassportViewHolder holder, int position) {
        Passport passport = items.get(position);
        // A fresh listener per bind, so a recycled row opens the entry it shows now.
        holder.itemView.setOnClickListener(new PassportClickListener(this, passport));
        holder.titleView.setText(passport.passportCardNumber);
        holder.iconView.setImageResource(R.drawable.ic_passportcard);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PassportViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public PassportViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view_title);
            iconView = (ImageView) itemView.findViewById(R.id.image_item);
        }
    }
}

package app.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.walletModels.Insurance;

import java.util.List;

/**
 * Lists insurance cards by card name with a fixed icon. The list is held by reference, not copied:
 * ViewInsuranceDetailActivity assigns a reloaded list to items and then notifies. A null list fails
 * in getItemCount. A row opens the entry for editing (request code 702).
 */
public class InsuranceAdapter extends RecyclerView.Adapter<InsuranceAdapter.InsuranceViewHolder> {
    public List<Insurance> items;
    public final Context context;

    public InsuranceAdapter(List<Insurance> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public InsuranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item_layout, parent, false);
        return new InsuranceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InsuranceViewHolder holder, int position) {
        Insurance insurance = items.get(position);
        // A fresh listener per bind, so a recycled row opens the entry it shows now.
        holder.itemView.setOnClickListener(new InsuranceClickListener(this, insurance));
        holder.titleView.setText(insurance.cardName);
        holder.iconView.setImageResource(R.drawable.ic_insurance);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class InsuranceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public InsuranceViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view_title);
            iconView = (ImageView) itemView.findViewById(R.id.image_item);
        }
    }
}

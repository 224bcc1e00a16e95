/*
 * Asks for confirmation before deleting one intruder record shown by IntruderAdapter, using a
 * custom dialog inflated from alert_dialog_main. Confirming deletes the record through the
 * adapter's intruderDao, removes it from the adapter's list and refreshes the RecyclerView. The
 * dialog is kept in the adapter's shared dialog field so both button handlers can dismiss it.
 */
package app.intruder.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.intruder.IntruderActivity;

import java.sql.SQLException;

public class DeleteIntruderClickListener implements View.OnClickListener {

    public final IntruderAdapter adapter;
    public final int position;

    public DeleteIntruderClickListener(IntruderAdapter intruderAdapter, int position) {
        this.adapter = intruderAdapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        // The adapter's context must be an Activity, because its layout inflater is reached
        // through a cast.
        View dialogView = ((Activity) this.adapter.context).getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        builder.setView(dialogView);
        TextView titleText = dialogView.findViewById(R.id.text_title);
        TextView okButton = dialogView.findViewById(R.id.text_ok);
        TextView closeButton = dialogView.findViewById(R.id.text_close);
        TextView messageText = dialogView.findViewById(R.id.text_data);
        titleText.setText(this.adapter.context.getResources().getString(R.string.delete_intruder));
        messageText.setText(this.adapter.context.getResources().getString(R.string.delete_datas));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (adapter.intruders != null) {
                        // The dialog is dismissed first, so it still closes if the database delete
                        // below throws. A null list does nothing and leaves the dialog open.
                        adapter.dialog.dismiss();
                        adapter.intruderDao.delete(adapter.intruders.get(position));
                        adapter.intruders.remove(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyDataSetChanged();
                        // Example: deleting the only row, position 0, leaves size 0, so
                        // IntruderActivity shows its empty state. With three rows the list drops
                        // to two and nothing more happens.
                        if (adapter.intruders.size() == 0) {
                            ((IntruderActivity) adapter.context).updateEmptyState();
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.notifyDataSetChanged();
                adapter.dialog.dismiss();
            }
        });
        this.adapter.dialog = builder.create();
        // The dialog is not cancelable, so back or an outside tap cannot close it; only the OK and
        // close views dismiss it.
        this.adapter.dialog.setCancelable(false);
        app.util.DebugLog.setWindowBackground(0, this.adapter.dialog.getWindow());
        this.adapter.dialog.getWindow().setGravity(Gravity.CENTER);
        this.adapter.dialog.show();
    }
}

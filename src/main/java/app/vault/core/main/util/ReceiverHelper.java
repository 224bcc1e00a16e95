package app.vault.core.main.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the Home key through the system-dialogs broadcast. The owner creates the receiver,
 * registers it with {@link #filter} and unregisters it itself.
 */
public class ReceiverHelper {

    public Context context;
    public IntentFilter filter;
    public ReceiverListener listener;
    public BroadcastReceiver receiver;

    public ReceiverHelper(Context context) {
        this.context = context;
        this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public class InnerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if (reason == null || listener == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                listener.onHomeLongPressed();
            }
        }
    }
}

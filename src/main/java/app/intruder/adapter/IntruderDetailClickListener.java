/*
 * Opens IntruderDetailActivity for the intruder at a fixed row position, passing the record as
 * "intruderExtra" and its index as "position".
 */
package app.intruder.adapter;

import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.intruder.IntruderDetailActivity;

public class IntruderDetailClickListener implements View.OnClickListener {

    public final IntruderAdapter adapter;
    public final int position;

    public IntruderDetailClickListener(IntruderAdapter intruderAdapter, int position) {
        this.adapter = intruderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Skips the click when the list has shrunk past this position; with two items, position 2
        // is ignored.
        if (this.adapter.intruders.size() > this.position) {
            Intent intent = new Intent(this.adapter.context, IntruderDetailActivity.class);
            intent.putExtra("intruderExtra", this.adapter.intruders.get(this.position));
            intent.putExtra("position", this.position);
            // This flag keeps the current activity from receiving onUserLeaveHint for this launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            this.adapter.context.startActivity(intent);
        }
    }
}

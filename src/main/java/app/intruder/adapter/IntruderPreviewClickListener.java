/*
 * Opens IntruderDetailActivity when a row's image is tapped. It sends the intruder at the bound
 * position as "intruderExtra" and the index as "position", the same extras the row click sends.
 */
package app.intruder.adapter;

import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.intruder.IntruderDetailActivity;

public class IntruderPreviewClickListener implements View.OnClickListener {

    public final IntruderAdapter adapter;
    public final int position;

    public IntruderPreviewClickListener(IntruderAdapter intruderAdapter, int position) {
        this.adapter = intruderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Out-of-range positions, left over after the list shrinks, are ignored instead of
        // throwing.
        if (this.adapter.intruders.size() > this.position) {
            Intent intent = new Intent(this.adapter.context, IntruderDetailActivity.class);
            intent.putExtra("intruderExtra", this.adapter.intruders.get(this.position));
            intent.putExtra("position", this.position);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            this.adapter.context.startActivity(intent);
        }
    }
}

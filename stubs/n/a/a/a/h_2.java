// Stands in for MaterialShowcaseView's MaterialShowcaseSequence (MaterialShowcaseView, not served).
package n.a.a.a;

import android.app.Activity;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Tutorial steps shown one after another, once per id: how far the sequence got is remembered, and
 * a finished sequence does not start again.
 */
public class h_2 {
    public final Queue<i_2> b = new LinkedList<>();
    /**
     * Told as each step is shown.
     */
    public a_2 f;

    private final Activity activity;
    private final l_2 prefs;
    private int position;

    public h_2(Activity activity, String sequenceId) {
        this.activity = activity;
        prefs = new l_2(activity, sequenceId);
    }

    /**
     * start.
     */
    public void b() {
        if (prefs.hasFired()) {
            return;
        }
        position = prefs.getSequenceStatus();
        for (int i = 0; i < position && !b.isEmpty(); i++) {
            b.poll();
        }
        showNextItem();
    }

    private void showNextItem() {
        if (b.isEmpty() || activity.isFinishing()) {
            prefs.setFired();
            return;
        }
        i_2 item = b.remove();
        item.show(activity, new Runnable() {
            @Override
            public void run() {
                position++;
                prefs.setSequenceStatus(position);
                showNextItem();
            }
        });
        if (f != null) {
            f.a(item, position);
        }
    }

    /**
     * OnSequenceItemShownListener.
     */
    public interface a_2 {

        void a(i_2 item, int position);
    }
}

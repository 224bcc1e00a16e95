/*
 * Runnable that, when run, looks up the activity's done view and feeds it, a fixed prompt about
 * the Save icon, the showcase_color resource and the key "sequence_11" into a new n.a.a.a.i_2.b_2
 * object, calling e last.
 */
package app.wallet.listeners;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditAtmDetailsActivity;

public class AtmSaveShowcase implements Runnable {
    public final AddEditAtmDetailsActivity activity;
    /**
     * Given at construction and only forwarded to b of that object during run.
     */
    public final int step;

    public AtmSaveShowcase(AddEditAtmDetailsActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        View doneView = activity.findViewById(R.id.done);
        n.a.a.a.i_2.b_2 sequence11 = new n.a.a.a.i_2.b_2(activity);
        sequence11.d(doneView);
        n.a.a.a.i_2.e(sequence11.c_4, "Click "+"\""+ "Save" +"\""+" icon to save your ATM card detail.");
        sequence11.b(step);
        sequence11.c();
        int color = ResourcesCompat.getColor(activity.getResources(), R.color.showcase_color, null);
        n.a.a.a.i_2.f(sequence11.c_4, color);
        sequence11.f("sequence_11");
        sequence11.e();
    }
}

/*
 * Runnable that builds an n.a.a.a.h_2 under the key "sequence_12" with two items: one for the edit
 * view and one for the delete view, each with its own text and the showcase_color resource. Items
 * are appended to the b collection of that object in order, edit first, and b() is called only
 * after both are added.
 */
package app.wallet.listeners;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditAtmDetailsActivity;

public class AtmTutorialShowcase implements Runnable {
    public final AddEditAtmDetailsActivity activity;

    public AtmTutorialShowcase(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int backgroundColor = Color.parseColor("#dd335075");
        int circleColor = Color.parseColor("#ffffff");
        int rippleColor = Color.parseColor("#ffffff");
        n.a.a.a.h_2 tutorialToShowInGallery = new n.a.a.a.h_2(activity, "sequence_12");
        // f gets an instance whose a method has an empty body.
        tutorialToShowInGallery.f = new n.a.a.a.h_2.a_2() {
            @Override
            public void a(n.a.a.a.i_2 itemView, int position) {
            }
        };

        // First step: highlight the edit icon
        View editButton = activity.findViewById(R.id.edit);
        n.a.a.a.i_2 sequence11 = new n.a.a.a.i_2(activity);
        n.a.a.a.i_2.d(sequence11, new n.a.a.a.o.b_2(editButton));
        n.a.a.a.i_2.e(sequence11, "You can edit your details by tapping this icon.");
        n.a.a.a.i_2.f(sequence11, ResourcesCompat.getColor(activity.getResources(), R.color.showcase_color, null));
        sequence11.s = true;
        // The c call runs only while g is still null, wrapping the item's own f in n.a.a.a.n.a_2;
        // a g that is already set is kept.
        if (sequence11.g == null) {
            n.a.a.a.i_2.c(sequence11, new n.a.a.a.n.a_2(sequence11.f));
        }
        tutorialToShowInGallery.b.add(sequence11);

        // Second step: highlight the delete icon
        View deleteButton = activity.findViewById(R.id.delete);
        n.a.a.a.i_2 sequence12 = new n.a.a.a.i_2(activity);
        n.a.a.a.i_2.d(sequence12, new n.a.a.a.o.b_2(deleteButton));
        n.a.a.a.i_2.e(sequence12, "You can permanently delete your detail by tapping this icon.");
        n.a.a.a.i_2.f(sequence12, ResourcesCompat.getColor(activity.getResources(), R.color.showcase_color, null));
        sequence12.s = true;
        if (sequence12.g == null) {
            n.a.a.a.i_2.c(sequence12, new n.a.a.a.n.a_2(sequence12.f));
        }
        tutorialToShowInGallery.b.add(sequence12);

        // Called after both add calls, so the two items are in place first.
        tutorialToShowInGallery.b();
    }
}

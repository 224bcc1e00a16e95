// Stands in for MaterialShowcaseView's target.ViewTarget (MaterialShowcaseView, not served).
package n.a.a.a.o;

import android.graphics.Rect;
import android.view.View;

/**
 * A view as a showcase target.
 */
public class b_2 implements Target {
    private final View view;

    public b_2(View view) {
        this.view = view;
    }

    @Override
    public Rect a() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1],
                location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
    }
}

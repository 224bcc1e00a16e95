// Stands in for MaterialShowcaseView's shape.RectangleShape (MaterialShowcaseView, not served).
package n.a.a.a.n;

import android.graphics.Rect;

/**
 * A rectangle the size of the given bounds, or as wide as the screen.
 */
public class c_2 implements Shape {
    private final Rect bounds;
    private final boolean fullWidth;

    public c_2(Rect bounds, boolean fullWidth) {
        this.bounds = bounds;
        this.fullWidth = fullWidth;
    }
}

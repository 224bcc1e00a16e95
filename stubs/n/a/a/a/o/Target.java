// Stands in for MaterialShowcaseView's target.Target (MaterialShowcaseView, not served).
package n.a.a.a.o;

import android.graphics.Rect;

/**
 * What a showcase points at.
 */
public interface Target {

    /**
     * getBounds: where the target sits in its window.
     */
    Rect a();
}

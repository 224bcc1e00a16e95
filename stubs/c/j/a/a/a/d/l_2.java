// Stands in for SpinKit's RotatingPlane style (Android-SpinKit, not served).
package c.j.a.a.a.d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import c.j.a.a.a.c.e_2;

/**
 * A square in the middle of the bounds.
 */
public class l_2 extends e_2 {

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        Rect bounds = getBounds();
        float half = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawRect(bounds.exactCenterX() - half, bounds.exactCenterY() - half,
                bounds.exactCenterX() + half, bounds.exactCenterY() + half, paint);
    }
}

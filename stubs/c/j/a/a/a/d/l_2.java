// Stands in for SpinKit's RotatingPlane style (Android-SpinKit, not served).
package c.j.a.a.a.d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import c.j.a.a.a.c.e_2;

/**
 * A square in the middle of the bounds that turns as the level runs.
 */
public class l_2 extends e_2 {

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        Rect bounds = getBounds();
        float half = Math.min(bounds.width(), bounds.height()) / 2f;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        canvas.save();
        canvas.rotate(getLevel() * 360f / 10000f, cx, cy);
        canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
        canvas.restore();
    }
}

// Stands in for SpinKit's Wave style (Android-SpinKit, not served).
package c.j.a.a.a.d;

import android.graphics.Canvas;
import android.graphics.Paint;

import c.j.a.a.a.c.e_2;

/**
 * One bar across the bounds.
 */
public class o extends e_2 {

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.drawRect(getBounds(), paint);
    }
}

// Stands in for SpinKit's Wave style (Android-SpinKit, not served).
package c.j.a.a.a.d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import c.j.a.a.a.c.e_2;

/**
 * Five bars side by side whose heights rise and fall in turn as the level runs.
 */
public class o extends e_2 {
    private static final int BARS = 5;

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        Rect bounds = getBounds();
        float barWidth = bounds.width() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            double phase = 2 * Math.PI * (getLevel() / 10000.0 - i / (double) BARS);
            float height = bounds.height() * (0.6f + 0.4f * (float) Math.sin(phase));
            float left = bounds.left + i * 2 * barWidth;
            float top = bounds.exactCenterY() - height / 2;
            canvas.drawRect(left, top, left + barWidth, top + height, paint);
        }
    }
}

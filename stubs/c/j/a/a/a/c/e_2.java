// Stands in for SpinKit's ShapeSprite (Android-SpinKit, not served).
package c.j.a.a.a.c;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A spinner drawable that paints its shape in one colour: D, the base colour, faded by the
 * drawable's alpha.
 */
public abstract class e_2 extends Drawable {
    /**
     * The base colour; i() must be called after it changes.
     */
    public int D = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public e_2() {
        i();
    }

    /**
     * updateUseColor: the paint takes D with its alpha scaled by the drawable's alpha.
     */
    public void i() {
        int scale = alpha + (alpha >> 7);
        int useAlpha = ((D >>> 24) * scale) >> 8;
        paint.setColor((D & 0xFFFFFF) | (useAlpha << 24));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        drawShape(canvas, paint);
    }

    protected abstract void drawShape(Canvas canvas, Paint paint);

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        i();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Text field drawing a ruled line under every text row and across its full height, even when the
 * text is shorter.
 */
package com.midaza.safefolder.securefolder.secureNotes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.midaza.safefolder.securefolder.R;

public class LineEditText extends AppCompatEditText {

    // we need this constructor for LayoutInflater
    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(getResources().getColor(R.color.screenColor));
    }

    @Override
    public void onDraw(Canvas canvas) {

        Rect r = mRect;
        Paint paint = mPaint;

        // Row count is the larger of rows that fit and rows of text, e.g. height 600 with line
        // height 50 gives 12, but 15 text lines give 15.
        int lines = getHeight() / getLineHeight();
        if (getLineCount() > lines)
            lines = getLineCount();

        int baseline = getLineBounds(0, r);
        for (int i = 0; i < lines; i++) {
            // Each rule is drawn one pixel below a row's baseline, then the baseline steps down by
            // one line height.
            canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1, paint);
            baseline += getLineHeight();
            super.onDraw(canvas);
        }
    }

    /**
     * Field initializers run right after super(), so these exist before the constructor body
     * styles mPaint, and they are reused on every draw.
     */
    public final Rect mRect = new Rect();
    public final Paint mPaint = new Paint();
}

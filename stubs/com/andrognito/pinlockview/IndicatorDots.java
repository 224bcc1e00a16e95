// Stands in for com.andrognito.pinlockview.IndicatorDots (the PinLockView library, not served).
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per PIN digit, filled as digits are typed on the attached PinLockView.
 */
public class IndicatorDots extends LinearLayout {
    private static final int DOT_COLOR = 0xFF9E9E9E;

    private final int dotSize;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        // The stub hands attrs only to LinearLayout and always starts with 4 fixed gray 12 dp
        // dots, unlike the library's IndicatorDots, which reads its dot size, spacing and
        // indicator type from its XML attributes.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dotSize = Math.round(12 * getResources().getDisplayMetrics().density);
        initDots(4);
    }

    void initDots(int pinLength) {
        removeAllViews();
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            addView(dot, params);
        }
        updateDot(0);
    }

    void updateDot(int filled) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setStroke(Math.max(1, dotSize / 6), DOT_COLOR);
            circle.setColor(i < filled ? DOT_COLOR : 0);
            getChildAt(i).setBackground(circle);
        }
    }
}

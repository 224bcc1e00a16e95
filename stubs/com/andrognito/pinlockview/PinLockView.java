// Stands in for com.andrognito.pinlockview.PinLockView (the PinLockView library, not served).
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A digit keypad (1-9, 0 and delete) that builds a PIN, reports it to its PinLockListener and fills
 * the attached IndicatorDots (d1).
 */
public class PinLockView extends LinearLayout {
    private static final int[][] KEYS = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {-1, 0, -2}};

    /**
     * The attached dots (attachIndicatorDots assigns them here).
     */
    public IndicatorDots d1;

    private final List<TextView> digitKeys = new ArrayList<>();
    private PinLockListener pinLockListener;
    private int pinLength = 4;
    private String pin = "";

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        // The stub builds the keypad as rows of LinearLayouts and hands attrs only to the super
        // constructor, unlike the library's PinLockView, which is a RecyclerView that reads its
        // keypad's text size, button sizes and colors from its own XML attributes.
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int key : row) {
                line.addView(createKey(context, key), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View createKey(Context context, final int key) {
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        if (key == -2) {
            ImageView delete = new ImageView(context);
            delete.setImageResource(android.R.drawable.ic_input_delete);
            delete.setContentDescription("Delete");
            delete.setPadding(padding, padding, padding, padding);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDigit();
                }
            });
            delete.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    t0();
                    if (pinLockListener != null) {
                        pinLockListener.onEmpty();
                    }
                    return true;
                }
            });
            return delete;
        }
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(padding, padding, padding, padding);
        if (key >= 0) {
            text.setText(String.valueOf(key));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDigit(key);
                }
            });
            digitKeys.add(text);
        }
        return text;
    }

    private void addDigit(int digit) {
        if (pin.length() >= pinLength) {
            return;
        }
        pin = pin + digit;
        updateDots();
        if (pinLockListener != null) {
            if (pin.length() == pinLength) {
                pinLockListener.onComplete(pin);
            } else {
                pinLockListener.onPinChange(pin.length(), pin);
            }
        }
    }

    private void deleteDigit() {
        if (!pin.isEmpty()) {
            pin = pin.substring(0, pin.length() - 1);
            updateDots();
        }
        if (pinLockListener != null) {
            if (pin.isEmpty()) {
                pinLockListener.onEmpty();
            } else {
                pinLockListener.onPinChange(pin.length(), pin);
            }
        }
    }

    private void updateDots() {
        if (d1 != null) {
            d1.updateDot(pin.length());
        }
    }

    public void setPinLockListener(PinLockListener listener) {
        pinLockListener = listener;
    }

    public void setPinLength(int length) {
        pinLength = length;
        if (d1 != null) {
            d1.initDots(length);
        }
    }

    public void setTextColor(int color) {
        for (TextView key : digitKeys) {
            key.setTextColor(color);
        }
    }

    /**
     * resetPinLockView: clears the PIN and empties the dots.
     */
    public void t0() {
        pin = "";
        updateDots();
    }
}

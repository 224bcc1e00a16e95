// Stands in for com.tubb.smrv.SwipeHorizontalMenuLayout (the SwipeMenuRecyclerView library, not served).
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row that would reveal a menu when swiped sideways; here it works as a plain frame.
 */
public class SwipeHorizontalMenuLayout extends FrameLayout {

    public SwipeHorizontalMenuLayout(Context context) {
        super(context);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

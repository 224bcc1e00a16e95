package app.intruder.adapter;

import android.graphics.drawable.Drawable;

import c.f.a.l.n.r;
import c.f.a.p.h.h_2;

/**
 * Per-row listener for the intruder thumbnail request. Both callbacks return false, and the
 * adapter argument is not kept.
 */
public class IntruderImageListener implements c.f.a.p.d_2 {

    public IntruderImageListener(IntruderAdapter intruderAdapter) {
    }

    @Override
    public boolean a(r error, Object model, h_2 target, boolean isFirst) {
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, h_2 target, c.f.a.l.a_2 dataSource, boolean isFirst) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}

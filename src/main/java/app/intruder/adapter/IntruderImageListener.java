/*
 * Glide request listener attached to each intruder row's image load. It takes the adapter but
 * keeps nothing from it.
 */
package app.intruder.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public class IntruderImageListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    public IntruderImageListener(IntruderAdapter intruderAdapter) {
    }

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirst) {
        // Returning false lets Glide carry on normally and show the error drawable set on the
        // request.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirst) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}

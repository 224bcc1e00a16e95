package app.album.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.midaza.safefolder.securefolder.photoVallet.PhotoSlideShowActivity;

/**
 * Animator listener that moves PhotoSlideShowActivity's photoIndex one step forward each time an
 * animation it listens to ends.
 */
public class SlideShowAnimationListener extends AnimatorListenerAdapter {
    public final PhotoSlideShowActivity activity;

    public SlideShowAnimationListener(PhotoSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The increment runs after the default end handling. No wrap or limit is applied here, so
        // after 5 finished animations the index has grown by 5.
        this.activity.photoIndex++;
    }
}

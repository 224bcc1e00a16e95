// Stands in for MaterialShowcaseView's MaterialShowcaseView (MaterialShowcaseView, not served).
package n.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import n.a.a.a.n.Shape;
import n.a.a.a.o.Target;

/**
 * One tutorial step pointing at a target. The overlay itself is not drawn: a step counts as shown
 * and dismissed once its delay has passed, and a single-use step (A, with its prefs in B) is shown
 * only once.
 */
public class i_2 extends FrameLayout {
    public Target f;
    public Shape g;
    /**
     * Dismissed by a touch anywhere.
     */
    public boolean s;
    /**
     * Single use; B remembers whether it has fired.
     */
    public boolean A;
    public l_2 B;

    private CharSequence contentText;
    private int maskColour;
    private long delay;

    public i_2(Context context) {
        super(context);
    }

    public static void d(i_2 view, Target target) {
        view.f = target;
    }

    public static void e(i_2 view, CharSequence text) {
        view.contentText = text;
    }

    public static void f(i_2 view, int colour) {
        view.maskColour = colour;
    }

    public static void c(i_2 view, Shape shape) {
        view.g = shape;
    }

    public static void b(i_2 view, long delayMillis) {
        view.delay = delayMillis;
    }

    /**
     * Shows the step after its delay, then counts it as dismissed and runs onDismissed. Returns
     * false for a single-use step that has already fired.
     */
    boolean show(final Activity activity, final Runnable onDismissed) {
        if (A && B != null && B.hasFired()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (A && B != null) {
                    B.setFired();
                }
                if (onDismissed != null) {
                    onDismissed.run();
                }
            }
        }, delay);
        return true;
    }

    /**
     * The Builder: c_4 is the step it builds.
     */
    public static class b_2 {
        public final i_2 c_4;
        private final Activity activity;

        public b_2(Activity activity) {
            this.activity = activity;
            c_4 = new i_2(activity);
        }

        /**
         * setTarget.
         */
        public b_2 d(View view) {
            i_2.d(c_4, new n.a.a.a.o.b_2(view));
            return this;
        }

        /**
         * setDelay.
         */
        public b_2 b(int delayMillis) {
            i_2.b(c_4, delayMillis);
            return this;
        }

        /**
         * withCircleShape.
         */
        public b_2 c() {
            i_2.c(c_4, new n.a.a.a.n.a_2(c_4.f));
            return this;
        }

        /**
         * renderOverNavigationBar: the overlay would cover the navigation bar too; none is drawn.
         */
        public b_2 g() {
            return this;
        }

        /**
         * singleUse under the given id.
         */
        public b_2 f(String showcaseId) {
            c_4.A = true;
            c_4.B = new l_2(activity, showcaseId);
            return this;
        }

        /**
         * show.
         */
        public i_2 e() {
            c_4.show(activity, null);
            return c_4;
        }
    }
}

package app.ads;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.midaza.safefolder.securefolder.MainActivity;

import java.util.concurrent.Executor;

/**
 * Runs when the review-info request finishes, launches the review dialog, and chains
 * ReviewFailureListener onto the dialog's own task.
 */
public final class ReviewFlowListener implements c.k.b.d.a.i.a_2 {
    public final MainActivity mainActivity;
    public final c.k.b.d.a.i.r requestTask;

    public ReviewFlowListener(MainActivity mainActivity, c.k.b.d.a.i.r requestTask) {
        this.mainActivity = mainActivity;
        this.requestTask = requestTask;
    }

    @Override
    public final void a(c.k.b.d.a.i.r task) {
        MainActivity activity = this.mainActivity;
        c.k.b.d.a.i.r request = this.requestTask;
        // Nothing is launched unless task.e() holds, and reviewInfo is then left as it was.
        if (task.e()) {
            // Kept on the activity so ReviewFailureListener can clear it later.
            ReviewInfo reviewInfo = activity.reviewInfo = (ReviewInfo) task.d();
            c.k.b.d.a.g.c_2 reviewManager = activity.reviewManager;
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            c.k.b.d.a.i.n_2 completionSource = new c.k.b.d.a.i.n_2<>();
            intent.putExtra("result_receiver", new c.k.b.d.a.g.b_2(reviewManager.b, completionSource));
            activity.startActivity(intent);
            c.k.b.d.a.i.r flowTask = completionSource.a;
            ReviewFailureListener failureListener = new ReviewFailureListener(activity, request);
            Executor executor = c.k.b.d.a.i.e_2.a;
            // The failure listener is queued before c() is called on flowTask.
            flowTask.b.a(new c.k.b.d.a.i.g_2<>(executor, failureListener));
            flowTask.c();
        }
    }
}

/*
 * Handles the answer to a review request. The returned ReviewInfo is saved on MainActivity and
 * used at once to launch the in-app review flow. The flow's completion is delivered on the main
 * thread to a ReviewFailureListener built with the original request task.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.midaza.safefolder.securefolder.MainActivity;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity mainActivity;
    public final Task<ReviewInfo> requestTask;

    public ReviewFlowListener(MainActivity mainActivity, Task<ReviewInfo> requestTask) {
        this.mainActivity = mainActivity;
        this.requestTask = requestTask;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // Nothing is launched unless task.isSuccessful() holds, and reviewInfo is then left as it was.
        if (task.isSuccessful()) {
            // Stored before launching, so MainActivity holds the same object the flow runs with.
            ReviewInfo reviewInfo = mainActivity.reviewInfo = task.getResult();
            ReviewFailureListener failureListener = new ReviewFailureListener(mainActivity, requestTask);
            mainActivity.reviewManager.launchReviewFlow(mainActivity, reviewInfo)
                    .addOnCompleteListener(TaskExecutors.MAIN_THREAD, failureListener);
        }
    }
}

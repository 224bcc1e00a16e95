package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.midaza.safefolder.securefolder.MainActivity;

public final class ReviewFailureListener implements OnCompleteListener<Void> {
    public final MainActivity mainActivity;
    public final Task<ReviewInfo> requestTask;

    public ReviewFailureListener(MainActivity mainActivity, Task<ReviewInfo> requestTask) {
        this.mainActivity = mainActivity;
        this.requestTask = requestTask;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        MainActivity activity = this.mainActivity;
        Task<ReviewInfo> request = this.requestTask;
        // Checks the first request task, not the task passed in; reviewInfo is cleared only when
        // request.isSuccessful() is false.
        if (!request.isSuccessful()) {
            activity.reviewInfo = null;
        }
    }
}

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
        // Checks the first request task, not the task passed in; reviewInfo is cleared only when
        // requestTask.isSuccessful() is false.
        if (!requestTask.isSuccessful()) {
            mainActivity.reviewInfo = null;
        }
    }
}

package app.ads;

import com.midaza.safefolder.securefolder.MainActivity;

public final class ReviewFailureListener implements c.k.b.d.a.i.a_2 {
    public final MainActivity mainActivity;
    public final c.k.b.d.a.i.r requestTask;

    public ReviewFailureListener(MainActivity mainActivity, c.k.b.d.a.i.r requestTask) {
        this.mainActivity = mainActivity;
        this.requestTask = requestTask;
    }

    @Override
    public final void a(c.k.b.d.a.i.r task) {
        MainActivity activity = this.mainActivity;
        c.k.b.d.a.i.r request = this.requestTask;
        // Checks the first request task, not the task passed in; reviewInfo is cleared only when
        // request.e() is false.
        if (!request.e()) {
            activity.reviewInfo = null;
        }
    }
}

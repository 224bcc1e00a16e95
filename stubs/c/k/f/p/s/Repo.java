// Stands in for Realtime Database's Repo (firebase-database is not served).
package c.k.f.p.s;

import android.os.Handler;
import android.os.Looper;

import c.k.f.p.DataSnapshot;

import java.util.HashMap;
import java.util.Map;

/**
 * The local tree of one database, and the loop its work runs on (the main thread). With no server
 * behind it, the tree holds only what was stored locally: nothing on a new install.
 */
public class Repo {
    private final Map<String, Object> root = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * scheduleNow: runs the task on the repo's loop.
     */
    public void l(Runnable task) {
        handler.post(task);
    }

    /**
     * Answers a new registration with what is stored at its path.
     */
    public void addEventCallback(i_2 registration) {
        registration.raise(new DataSnapshot(root).child(registration.querySpec().a.toString()));
    }
}

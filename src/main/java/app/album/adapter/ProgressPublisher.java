/*
 * Runnable that reports progress 100 for the given load task, passing the task and a one-element
 * Integer array to LoadTask.publishProgressOf.
 */
package app.album.adapter;

import com.midaza.safefolder.securefolder.photoVallet.LoadImagesFromUrlActivity;

public class ProgressPublisher implements Runnable {
    public final LoadImagesFromUrlActivity.LoadTask host;

    public ProgressPublisher(LoadImagesFromUrlActivity.LoadTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        LoadImagesFromUrlActivity.LoadTask.publishProgressOf(this.host, new Integer[]{100});
    }
}

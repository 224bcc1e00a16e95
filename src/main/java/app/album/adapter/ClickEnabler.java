/*
 * Runnable that makes the load task's outer loadButton clickable again, undoing ClickDisabler.
 */
package app.album.adapter;

import com.midaza.safefolder.securefolder.photoVallet.LoadImagesFromUrlActivity;

public class ClickEnabler implements Runnable {

    public final LoadImagesFromUrlActivity.LoadTask host;

    public ClickEnabler(LoadImagesFromUrlActivity.LoadTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.outer.loadButton.setClickable(true);
    }
}

/*
 * Runnable that makes the load task's outer loadButton unclickable when run; ClickEnabler restores
 * it.
 */
package app.album.adapter;

import com.midaza.safefolder.securefolder.photoVallet.LoadImagesFromUrlActivity;

public class ClickDisabler implements Runnable {
    public final LoadImagesFromUrlActivity.LoadTask host;

    public ClickDisabler(LoadImagesFromUrlActivity.LoadTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.outer.loadButton.setClickable(false);
    }
}

// Stands in for net.yazeed44.imagepicker.model.ImageEntry (the image picker library, not served).
package net.yazeed44.imagepicker.model;

import java.io.Serializable;

/**
 * One picked image or video: its MediaStore id, its file path and which of the two it is.
 */
public class ImageEntry implements Serializable {
    public final long imageId;
    public final String path;
    public final boolean isVideo;

    public ImageEntry(long imageId, String path, boolean isVideo) {
        this.imageId = imageId;
        this.path = path;
        this.isVideo = isVideo;
    }
}

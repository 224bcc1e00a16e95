// Stands in for net.yazeed44.imagepicker.util.Picker (the image picker library, not served).
package net.yazeed44.imagepicker.util;

import android.content.Context;
import android.content.Intent;

import net.yazeed44.imagepicker.model.ImageEntry;
import net.yazeed44.imagepicker.ui.BaseActivity;
import net.yazeed44.imagepicker.ui.PickerActivity;

import java.util.ArrayList;

/**
 * Opens the picker screen over the device's images and/or videos; what the user picks goes to the
 * PickListener.
 */
public class Picker {
    /**
     * Copies the Builder's choices into PickerActivity's intent extras and passes the listener to
     * PickerActivity.start. Unlike the library's startActivity, which takes no arguments, this one
     * also takes the app's face-down settings and forwards them in the intent for BaseActivity to
     * act on.
     */
    private final Context context;
    private final PickListener listener;
    private final int themeResId;
    private final PickMode pickMode;
    private final boolean videosEnabled;
    private final boolean imagesEnabled;
    private final boolean backBtnInMainActivity;

    private Picker(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        themeResId = builder.themeResId;
        pickMode = builder.pickMode;
        videosEnabled = builder.videosEnabled;
        imagesEnabled = builder.imagesEnabled;
        backBtnInMainActivity = builder.backBtnInMainActivity;
    }

    /**
     * Starts the picker; the face-down settings go along so that the picker screen honours them.
     */
    public void startActivity(boolean faceDownEnabled, int faceDownType, String faceDownString) {
        Intent intent = new Intent(context, PickerActivity.class)
                .putExtra(PickerActivity.EXTRA_THEME, themeResId)
                .putExtra(PickerActivity.EXTRA_MULTIPLE, pickMode == PickMode.MULTIPLE_IMAGES)
                .putExtra(PickerActivity.EXTRA_IMAGES, imagesEnabled)
                .putExtra(PickerActivity.EXTRA_VIDEOS, videosEnabled)
                .putExtra(PickerActivity.EXTRA_BACK_BUTTON, backBtnInMainActivity)
                .putExtra(BaseActivity.EXTRA_FACE_DOWN_ENABLED, faceDownEnabled)
                .putExtra(BaseActivity.EXTRA_FACE_DOWN_TYPE, faceDownType)
                .putExtra(BaseActivity.EXTRA_FACE_DOWN_STRING, faceDownString);
        PickerActivity.start(context, intent, listener);
    }

    public static class Builder {
        private final Context context;
        private final PickListener listener;
        private final int themeResId;
        private PickMode pickMode = PickMode.SINGLE_IMAGE;
        private boolean videosEnabled;
        private boolean imagesEnabled = true;
        private boolean backBtnInMainActivity;

        public Builder(Context context, PickListener listener, int themeResId) {
            this.context = context;
            this.listener = listener;
            this.themeResId = themeResId;
        }

        public Builder setPickMode(PickMode pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        public Builder setVideosEnabled(boolean videosEnabled) {
            this.videosEnabled = videosEnabled;
            return this;
        }

        public Builder setImagesEnabled(boolean imagesEnabled) {
            this.imagesEnabled = imagesEnabled;
            return this;
        }

        /**
         * Shows an up button on the picker screen that leaves it, as Back does.
         */
        public Builder setBackBtnInMainActivity() {
            backBtnInMainActivity = true;
            return this;
        }

        public Picker build() {
            return new Picker(this);
        }
    }

    public enum PickMode {
        SINGLE_IMAGE, MULTIPLE_IMAGES
    }

    public interface PickListener {

        void onPickedSuccessfully(ArrayList<ImageEntry> images);

        void onCancel();
    }
}

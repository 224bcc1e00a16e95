/*
 * Builds the whole player in code: a full-size VideoView with a bottom bar stacked over it, with
 * this view as the listener for every click, seek and MediaPlayer event. Three fields carry state
 * between calls: source, released and resumePosition. setSource resets the position and calls
 * open. release saves the position and stops the VideoView, and a later press on play calls open
 * again, which seeks back. A self-reposting runnable refreshes the seek bar and times every 500
 * ms, but only while the video plays and the bar is visible.
 */
package com.midaza.safefolder.securefolder.photoVallet.moviePlayerHelper;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.midaza.safefolder.securefolder.R;

import app.album.adapter.dialog.ActionCallback;

import java.io.File;
import java.util.Locale;

/**
 * Video player view (R.id.player in activity_video_player): a VideoView with a bottom bar of
 * play/pause, elapsed time, a seek bar and the length. Playback starts as soon as a source is set.
 * A tap on the video shows or hides the bar and tells the callback, so the screen can hide its own
 * toolbar and buttons with it. release() stops playback but keeps the source and position, so
 * play continues where it stopped.
 */
public class MoviePlayer extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final int PROGRESS_INTERVAL = 500;

    private final VideoView videoView;
    private final LinearLayout controls;
    private final ImageButton playButton;
    private final SeekBar seekBar;
    private final TextView positionText;
    private final TextView durationText;

    private ActionCallback callback;
    private Uri source;
    /**
     * True from release() until open(). While true, the VideoView has no player, and the seek bar
     * edits resumePosition instead.
     */
    private boolean released;
    /**
     * Milliseconds to seek to on the next open; setSource resets it to 0.
     */
    private int resumePosition;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The loop stops itself when paused or when the bar is hidden. play() and showing the
            // bar restart it.
            if (videoView.isPlaying() && controls.getVisibility() == VISIBLE) {
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public MoviePlayer(Context context) {
        this(context, null);
    }

    public MoviePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        videoView = new VideoView(context);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnClickListener(this);
        // FrameLayout draws later children on top, so the controls added next overlay the bottom
        // of the video.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        controls.setBackgroundColor(getResources().getColor(R.color.color_overlay));
        int padding = dp(8);
        controls.setPadding(padding, padding, padding, padding);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playButton = new ImageButton(context);
        playButton.setBackgroundColor(Color.TRANSPARENT);
        playButton.setImageResource(R.drawable.ic_play_arrow);
        playButton.setOnClickListener(this);
        controls.addView(playButton, new LinearLayout.LayoutParams(dp(48), dp(48)));

        positionText = newTimeText(context);
        controls.addView(positionText);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        // Zero width with weight 1 lets the seek bar take all the width left between the two time
        // labels.
        controls.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        durationText = newTimeText(context);
        controls.addView(durationText);
        // Shows 0:00 in both labels before any source is set.
        updateProgress();
    }

    private TextView newTimeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(formatTime(0));
        return text;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. 8 dp at density 1.33125 is 10.65 + 0.5, giving 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the video and starts it. A bare file path (no scheme) is read as a file.
     */
    public void setSource(Uri uri) {
        if (uri != null && uri.getScheme() == null) {
            uri = Uri.fromFile(new File(uri.toString()));
        }
        source = uri;
        resumePosition = 0;
        open();
    }

    private void open() {
        if (source == null) {
            return;
        }
        released = false;
        videoView.setVideoURI(source);
        // VideoView holds a seek asked for before preparing and applies it once prepared.
        if (resumePosition > 0) {
            videoView.seekTo(resumePosition);
        }
        play();
    }

    private void play() {
        videoView.start();
        playButton.setImageResource(R.drawable.ic_pause_arrow);
        // Removing before posting keeps a single updater loop running.
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    private void pause() {
        videoView.pause();
        playButton.setImageResource(R.drawable.ic_play_arrow);
        removeCallbacks(progressUpdater);
        updateProgress();
    }

    /**
     * Stops playback and frees the decoder. Safe to call more than once; the next press on play
     * reopens the source at the position reached.
     */
    public void release() {
        removeCallbacks(progressUpdater);
        if (!released) {
            int position = videoView.getCurrentPosition();
            // getCurrentPosition is 0 when nothing is prepared, so a second release, or one before
            // preparing, keeps the earlier position.
            if (position > 0) {
                resumePosition = position;
            }
            videoView.stopPlayback();
            released = true;
        }
        playButton.setImageResource(R.drawable.ic_play_arrow);
    }

    private void setControlsHidden(boolean hide) {
        controls.setVisibility(hide ? GONE : VISIBLE);
        // Shown again while playing, so the loop that stopped itself when hidden is restarted.
        if (!hide && videoView.isPlaying()) {
            removeCallbacks(progressUpdater);
            post(progressUpdater);
        }
        if (callback != null) {
            callback.setControlsHidden(hide);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == videoView) {
            setControlsHidden(controls.getVisibility() == VISIBLE);
        } else if (v == playButton) {
            if (released) {
                // After release, play reopens the source and seeks to resumePosition.
                open();
            } else if (videoView.isPlaying()) {
                pause();
            } else {
                play();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Fills in the length now that the duration is known.
        updateProgress();
        // The play asked for before preparing only starts now, after its updater stopped: play again
        // (not after release(), whose source VideoView re-prepares when its surface returns).
        if (!released) {
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        removeCallbacks(progressUpdater);
        playButton.setImageResource(R.drawable.ic_play_arrow);
        updateProgress();
        // The bar is shown at the end, through setControlsHidden so the callback shows the
        // screen's own controls too.
        if (controls.getVisibility() != VISIBLE) {
            setControlsHidden(false);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        removeCallbacks(progressUpdater);
        playButton.setImageResource(R.drawable.ic_play_arrow);
        // false lets VideoView show its own "cannot play" message.
        return false;
    }

    private void updateProgress() {
        // getDuration is -1 and getCurrentPosition may be 0 before preparing, so both are clamped
        // to 0.
        int duration = Math.max(videoView.getDuration(), 0);
        int position = Math.max(videoView.getCurrentPosition(), 0);
        if (released) {
            // After release the VideoView no longer reports a position, so the saved one is shown.
            position = resumePosition;
        }
        seekBar.setMax(duration);
        // Clamped so the thumb never passes the end when the length is still 0.
        seekBar.setProgress(Math.min(position, duration));
        positionText.setText(formatTime(position));
        durationText.setText(formatTime(duration));
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from one hour up.
     */
    private static String formatTime(int millis) {
        // E.g. 3725000 ms is 3725 s, or 1 h, 2 min and 5 s, giving "1:02:05"; 65000 ms gives
        // "1:05".
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // updateProgress sets progress with fromUser false, so only drags seek.
        if (fromUser) {
            if (released) {
                resumePosition = progress;
            } else {
                videoView.seekTo(progress);
            }
            positionText.setText(formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // Stops the updater during a drag so it does not pull the thumb back to the playing
        // position.
        removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (videoView.isPlaying()) {
            post(progressUpdater);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending update so it does not run after the view leaves the window.
        removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }
}

/*
 * Plays a list of hidden music tracks passed in through the launching intent, with play/pause,
 * 5-second seek, next/previous, repeat and shuffle controls. onCreate wires the views and
 * listeners. playSong then loads the track at currentSongIndex into the single MediaPlayer and
 * starts progressUpdater, which reposts itself on handler every 100 ms to refresh the time labels
 * and seek bar. Track changes come from the next/previous buttons and from onCompletion, which
 * picks the next index from the repeat and shuffle flags. Dragging the seek bar halts the updater
 * and seeks on release, and onDestroy stops the updater before releasing the player.
 */
package com.midaza.safefolder.securefolder.music;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import core.kit.feature.config.AdConfigViewModel;
import app.music.ui.MusicPlayerAdsConfigListener;
import app.music.ui.MusicPlayerDismissListener;
import app.handlers.FaceDownSensorActivity;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.HideMusic;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * MUSIC PLAYER ACTIVITY
 **/

public class MusicPlayerActivity extends FaceDownSensorActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    public ImageButton playButton;
    public ImageButton shuffleButton;
    public ImageButton repeatButton;
    public SeekBar songProgressBar;
    public TextView currentDurationLabel;
    public TextView totalDurationLabel;
    /**
     * One player for the whole activity. It is created in onCreate, reused for every track through
     * reset in playSong, and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public AdConfigViewModel adHelper;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmobContainer;

    /**
     * Built while the activity is constructed, so it posts to the main thread's looper.
     * progressUpdater needs that because it writes to views.
     */
    public final Handler handler = new Handler();
    /**
     * The repeat and shuffle button handlers clear the other flag when one is switched on, so at
     * most one is true after a click. onCompletion checks repeat before shuffle.
     */
    public boolean isShuffle = false;
    public boolean isRepeat = false;
    /**
     * Index into songs of the track now loaded. Callers of playSong update it themselves, after
     * the call returns.
     */
    public int currentSongIndex;
    public List<HideMusic> songs = new ArrayList<>();
    /**
     * Refreshes both time labels and the seek bar from the player's position, then reposts itself.
     * It keeps running until removeCallbacks is called in onPlayFailed, onStartTrackingTouch,
     * onStopTrackingTouch or onDestroy.
     */
    public Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();
            totalDurationLabel.setText("" + FacebookAdHelper.formatTime(totalDuration));
            currentDurationLabel.setText("" + FacebookAdHelper.formatTime(currentDuration));
            // percentage of whole seconds played
            int progress = Double.valueOf((double) (int) (currentDuration / 1000L) / (long) (int) (totalDuration / 1000L) * 100.0).intValue();
            songProgressBar.setProgress(progress);
            // Reposting every 100 ms is what keeps the labels and bar moving. The loop has no stop
            // condition of its own.
            handler.postDelayed(this, 100L);
        }
    };

    /**
     * Loads and starts songs.get(i) synchronously, puts the title in the toolbar, switches the
     * button to the pause icon and starts the progress loop. Any of the three caught exceptions
     * routes to onPlayFailed instead.
     */
    public void playSong(int i) {
        try {
            // reset returns the player to its idle state, so setDataSource can be called again for
            // a new track after an earlier one was loaded.
            mediaPlayer.reset();
            if (songs != null && songs.size() != 0) {
                mediaPlayer.setDataSource(songs.get(i).getNewPathUrl());
                Log.e("TAG:", "playSong: " + songs.get(i));
                // prepare blocks until the file is ready. An unreadable path surfaces here as an
                // IOException.
                mediaPlayer.prepare();
                mediaPlayer.start();
                FacebookAdHelper.setupToolbar(MusicPlayerActivity.this, songs.get(i).getTitle());
            }
            playButton.setImageResource(R.drawable.pause);
            songProgressBar.setProgress(0);
            songProgressBar.setMax(100);
            // The loop is posted after the bar is reset to 0 of 100, so its first tick starts from
            // a clean bar.
            handler.postDelayed(progressUpdater, 100L);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            onPlayFailed();
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
            onPlayFailed();
        } catch (IOException e3) {
            e3.printStackTrace();
            onPlayFailed();
        }
    }

    /**
     * Undoes what playSong set up: it stops the progress loop, shows the play icon, zeroes the bar
     * and shows an error toast.
     */
    private void onPlayFailed() {
        handler.removeCallbacks(progressUpdater);
        playButton.setImageResource(R.drawable.ic_playmusic);
        songProgressBar.setProgress(0);
        Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);

        setContentView((int) R.layout.activity_music_player);

        // The ad config object's a() result gets MusicPlayerAdsConfigListener as its completion
        // listener. The banner containers found just below are fields, so that listener can reach
        // them through this activity.
        adHelper = FacebookAdHelper.getAdConfigViewModel();

        AudienceNetworkAds.initialize(this);
        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        bannerAdmobContainer = (FrameLayout) findViewById(R.id.banner_admob);
        this.adHelper.a().addOnCompleteListener(this, new MusicPlayerAdsConfigListener(this));

        this.playButton = (ImageButton) findViewById(R.id.btnPlay);
        ImageButton btnForward = (ImageButton) findViewById(R.id.btnForward);
        ImageButton btnBackward = (ImageButton) findViewById(R.id.btnBackward);
        ImageButton btnNext = (ImageButton) findViewById(R.id.btnNext);
        ImageButton btnPrevious = (ImageButton) findViewById(R.id.btnPrevious);
        this.repeatButton = (ImageButton) findViewById(R.id.btnRepeat);
        this.shuffleButton = (ImageButton) findViewById(R.id.btnShuffle);
        this.songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
        this.currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        this.totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        this.mediaPlayer = new MediaPlayer();
        this.songProgressBar.setOnSeekBarChangeListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        // The track list comes in as a serializable extra under "path", and the start index under
        // "position", which defaults to 0. Without "path", songs stays the empty list and nothing
        // plays.
        if (getIntent().getSerializableExtra("path") != null) {
            this.songs = (List) getIntent().getSerializableExtra("path");
            this.currentSongIndex = getIntent().getIntExtra("position", 0);
            playSong(this.currentSongIndex);
        }
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between pause and start on the same player, so resuming continues from
                // the paused position. The icon is swapped to match the new state.
                if (MusicPlayerActivity.this.mediaPlayer.isPlaying()) {
                    if (MusicPlayerActivity.this.mediaPlayer != null) {
                        MusicPlayerActivity.this.mediaPlayer.pause();
                        MusicPlayerActivity.this.playButton.setImageResource(R.drawable.ic_playmusic);
                    }
                } else if (MusicPlayerActivity.this.mediaPlayer != null) {
                    MusicPlayerActivity.this.mediaPlayer.start();
                    MusicPlayerActivity.this.playButton.setImageResource(R.drawable.pause);
                }
            }
        });
        btnForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps 5 s ahead, clamped to the track length. For example, at 178,000 ms of
                // 180,000 ms the target 183,000 is past the end, so it seeks to 180,000.
                int currentPosition = MusicPlayerActivity.this.mediaPlayer.getCurrentPosition() + 5000;
                if (currentPosition <= MusicPlayerActivity.this.mediaPlayer.getDuration()) {
                    MusicPlayerActivity.this.mediaPlayer.seekTo(currentPosition);
                } else {
                    MusicPlayerActivity.this.mediaPlayer.seekTo(MusicPlayerActivity.this.mediaPlayer.getDuration());
                }
            }
        });
        btnBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps 5 s back, clamped at 0. For example, 3,000 - 5,000 = -2,000 seeks to 0.
                int currentPosition = MusicPlayerActivity.this.mediaPlayer.getCurrentPosition() - 5000;
                if (currentPosition >= 0) {
                    MusicPlayerActivity.this.mediaPlayer.seekTo(currentPosition);
                } else {
                    MusicPlayerActivity.this.mediaPlayer.seekTo(0);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the last track it wraps to index 0. Otherwise it moves one forward.
                if (MusicPlayerActivity.this.currentSongIndex < MusicPlayerActivity.this.songs.size() - 1) {
                    MusicPlayerActivity musicPlayerActivity = MusicPlayerActivity.this;
                    // playSong runs before the index is changed, so currentSongIndex only catches
                    // up once the call returns.
                    musicPlayerActivity.playSong(musicPlayerActivity.currentSongIndex + 1);
                    MusicPlayerActivity.this.currentSongIndex++;
                    return;
                }
                MusicPlayerActivity.this.playSong(0);
                MusicPlayerActivity.this.currentSongIndex = 0;
            }
        });
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From index 0 it wraps to the last track, songs.size() - 1. Otherwise it moves
                // one back.
                if (MusicPlayerActivity.this.currentSongIndex > 0) {
                    MusicPlayerActivity musicPlayerActivity = MusicPlayerActivity.this;
                    musicPlayerActivity.playSong(musicPlayerActivity.currentSongIndex - 1);
                    MusicPlayerActivity.this.currentSongIndex--;
                    return;
                }
                MusicPlayerActivity musicPlayerActivity2 = MusicPlayerActivity.this;
                musicPlayerActivity2.playSong(musicPlayerActivity2.songs.size() - 1);
                MusicPlayerActivity.this.currentSongIndex = MusicPlayerActivity.this.songs.size() - 1;
            }
        });
        this.repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap turns repeat off and restores its icon.
                if (MusicPlayerActivity.this.isRepeat) {
                    MusicPlayerActivity.this.isRepeat = false;
                    Toast.makeText(MusicPlayerActivity.this.getApplicationContext(), "Repeat is OFF", Toast.LENGTH_SHORT).show();
                    MusicPlayerActivity.this.repeatButton.setImageResource(R.drawable.ic_repeat);
                    return;
                }
                MusicPlayerActivity.this.isRepeat = true;
                Toast.makeText(MusicPlayerActivity.this.getApplicationContext(), "Repeat is ON", Toast.LENGTH_SHORT).show();
                // Switching repeat on turns shuffle off and resets the shuffle icon, keeping the
                // two modes exclusive.
                MusicPlayerActivity.this.isShuffle = false;
                MusicPlayerActivity.this.shuffleButton.setImageResource(R.drawable.ic_shuffle);
            }
        });
        this.shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the repeat toggle: turning shuffle on clears repeat and resets the
                // repeat icon.
                if (MusicPlayerActivity.this.isShuffle) {
                    MusicPlayerActivity.this.isShuffle = false;
                    Toast.makeText(MusicPlayerActivity.this.getApplicationContext(), "Shuffle is OFF", Toast.LENGTH_SHORT).show();
                    MusicPlayerActivity.this.shuffleButton.setImageResource(R.drawable.ic_shuffle);
                    return;
                }
                MusicPlayerActivity.this.isShuffle = true;
                Toast.makeText(MusicPlayerActivity.this.getApplicationContext(), "Shuffle is ON", Toast.LENGTH_SHORT).show();
                MusicPlayerActivity.this.isRepeat = false;
                MusicPlayerActivity.this.repeatButton.setImageResource(R.drawable.ic_repeat);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.back_music_player, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress loop is removed before release, because a queued tick after release would
        // query a released player.
        this.handler.removeCallbacks(this.progressUpdater);
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer2) {
        if (this.isRepeat) {
            playSong(this.currentSongIndex);
        } else if (this.isShuffle) {
            Log.e("TAG:: ", "onCompletion:isShuffle: " + this.isShuffle);
            Random random = new Random();
            // Evaluates to nextInt(songs.size()), so any index from 0 to size - 1 can come up,
            // including the track that just ended. With 4 songs it picks one of 0 to 3.
            this.currentSongIndex = random.nextInt((this.songs.size() - 1) - 0 + 1) + 0;
            Log.e("TAG:: ", "onCompletion: " + random);
            Log.e("TAG:: ", "onCompletion:currentSongIndex: " + this.currentSongIndex);
            playSong(this.currentSongIndex);
        } else if (this.currentSongIndex < this.songs.size() - 1) {
            playSong(this.currentSongIndex + 1);
            this.currentSongIndex++;
        } else {
            playSong(0);
            this.currentSongIndex = 0;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button behaves like the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Reuses a shared info dialog layout: every section is hidden except the text block, which
        // is filled with the audio help string.
        if (menuItem.getItemId() == R.id.action_info) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.faq_alert_yout);
            LinearLayout linear_delete = dialog.findViewById(R.id.linear_delete);
            LinearLayout linear_rotate =  dialog.findViewById(R.id.linear_rotate);
            LinearLayout linear_lock =  dialog.findViewById(R.id.linear_lock);
            LinearLayout linear_slide =  dialog.findViewById(R.id.linear_slide);
            LinearLayout linear_share =  dialog.findViewById(R.id.linear_share);
            LinearLayout linear_bowser =  dialog.findViewById(R.id.linear_bowser);
            LinearLayout linear_content =  dialog.findViewById(R.id.linear_content);
            TextView txt_content =   dialog.findViewById(R.id.txt_content);
            ImageView close =   dialog.findViewById(R.id.close);

            txt_content.setText(getResources().getString(R.string.audio1_play));
            linear_rotate.setVisibility(View.GONE);
            linear_slide.setVisibility(View.GONE);
            linear_delete.setVisibility(View.GONE);
            linear_lock.setVisibility(View.GONE);
            linear_share.setVisibility(View.GONE);
            linear_bowser.setVisibility(View.GONE);
            linear_content.setVisibility(View.VISIBLE);

            // The close icon dismisses the dialog through MusicPlayerDismissListener, which
            // receives both the activity and the dialog.
            close.setOnClickListener(new MusicPlayerDismissListener(this,dialog));

            dialog.setCancelable(true);
            DebugLog.showDialog(0, dialog.getWindow(), dialog);
        }

        // Returns true for every item, including ones not handled above.
        return true;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    /**
     * The loop is paused while the user drags, so its ticks do not move the thumb under the
     * finger.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.handler.removeCallbacks(this.progressUpdater);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.handler.removeCallbacks(this.progressUpdater);
        int duration = this.mediaPlayer.getDuration();
        int progress = seekBar.getProgress();
        Boolean bool = FacebookAdHelper.adsEnabled;
        // Maps the 0–100 bar position onto whole seconds of the track, then back to milliseconds.
        // For example, progress 50 of a 180,500 ms track uses 180 s, so 0.5 * 180 = 90, and it
        // seeks to 90,000 ms.
        int progressToTimer = (int) (((double) progress) / 100.0d * ((double) (duration / 1000))) * 1000;
        this.mediaPlayer.seekTo(progressToTimer);
        // The progress loop resumes only after the seek, so its next tick reads the new position.
        this.handler.postDelayed(this.progressUpdater, 100L);
    }
}

/*
 * Plays a three-song list in the music player under Robolectric's fake media player and checks
 * skipping, wrap-around, repeat and seeking. play() sets the length of every song, then builds the
 * screen with the list and a start position. The screen starts playing at once. The current song
 * is read from the action bar title, after a check that the player is actually playing.
 */
package com.midaza.safefolder.securefolder.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.HideMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    private MusicPlayerActivity player;

    /** The player as a row of the vault list opens it: the whole list, and the tapped position. */
    private void play(int songMillis, int position) {
        // Every source reports songMillis as its length and no preparation delay, so a song ends
        // after exactly songMillis of main-looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(songMillis, 0));
        ArrayList<HideMusic> songs = new ArrayList<>();
        for (String name : new String[] {"a", "b", "c"}) {
            songs.add(new HideMusic(0, name, name + ".mp3", "/old/" + name, "/vault/" + name, 0L, 0L, "", 0L, "", ""));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicPlayerActivity.class)
                .putExtra("position", position).putExtra("path", songs);
        player = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
    }

    private String playing() {
        assertTrue(player.mediaPlayer.isPlaying());
        return player.getSupportActionBar().getTitle().toString();
    }

    private void click(int button) {
        player.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nextAndPreviousWrapAroundTheList() {
        // From the last song, next wraps to the first, and previous from the first wraps back to
        // the last.
        play(60_000, 2);
        assertEquals("c", playing());
        click(R.id.btnNext);
        assertEquals("a", playing());
        click(R.id.btnPrevious);
        assertEquals("c", playing());
        click(R.id.btnPrevious);
        assertEquals("b", playing());
    }

    @Test
    public void aFinishedSongGivesWayToTheNextUnlessRepeatIsOn() {
        play(2_000, 2);
        // Running 50 ms past the 2-second song lets it complete, and from the last song the next
        // one is the first, "a".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_050));
        assertEquals("a", playing());

        click(R.id.btnRepeat);
        assertEquals("Repeat is ON", ShadowToast.getTextOfLatestToast());
        // With repeat on, a finished song starts again instead of giving way to the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_050));
        assertEquals("a", playing());
    }

    @Test
    public void aPausedSongSeeksByTheSkipButtonsAndTheBar() {
        play(60_000, 0);
        click(R.id.btnPlay);
        assertFalse(player.mediaPlayer.isPlaying());
        // The skip buttons move from wherever the paused song stands, 5,000 ms at a time.
        int paused = player.mediaPlayer.getCurrentPosition();
        click(R.id.btnForward);
        assertEquals(paused + 5_000, player.mediaPlayer.getCurrentPosition());

        SeekBar bar = player.findViewById(R.id.songProgressBar);
        // Start and stop tracking bracket the progress change, as a drag of the bar would.
        player.onStartTrackingTouch(bar);
        bar.setProgress(95);
        player.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        // A bar value of 95 lands at 57,000 ms, which is 95 percent of the 60,000 ms song.
        assertEquals(57_000, player.mediaPlayer.getCurrentPosition());
        click(R.id.btnBackward);
        // Backward then takes 5,000 ms off: 57,000 − 5,000 = 52,000.
        assertEquals(52_000, player.mediaPlayer.getCurrentPosition());
    }
}

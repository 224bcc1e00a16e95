/*
 * Starts the AddNote screen's mediaPlayer when a MediaPlayer reports it is prepared, so playback
 * begins only after preparation completes.
 */
package app.notes.listener;

import android.media.MediaPlayer;

import com.midaza.safefolder.securefolder.secureNotes.AddNote;

public class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AddNote note;

    public AudioPreparedListener(AddNote note) {
        this.note = note;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        note.mediaPlayer.start();
    }
}

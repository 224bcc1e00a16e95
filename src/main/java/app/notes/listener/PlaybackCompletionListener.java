/*
 * When playback finishes, passes the AddNote screen to the static AddNote.resetPlayer, so that
 * reset runs after each completed clip.
 */
package app.notes.listener;

import android.media.MediaPlayer;

import com.midaza.safefolder.securefolder.secureNotes.AddNote;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AddNote note;

    public PlaybackCompletionListener(AddNote note) {
        this.note = note;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AddNote.resetPlayer(note);
    }
}

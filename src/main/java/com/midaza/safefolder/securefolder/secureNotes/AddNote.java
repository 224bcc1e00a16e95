/*
 * Activity that either composes a new text note with an optional microphone recording, or opens an
 * existing note passed in the launching intent so its body can be edited and its stored audio
 * played back. New notes are inserted and existing ones updated through the ORMLite helper that
 * getDatabaseHelper obtains lazily and onDestroy releases; both paths set an OK result and finish.
 * The record button starts a MediaRecorder, and the pause button, the save dialog or onDestroy
 * stops it; recordFile, elapsedTime and pauseCount carry the recording's state between those
 * handlers. Playback shares mediaPlayer, playEnabled, handler and progressUpdater among the play
 * button, the seek bar listener and resetPlayer, which refresh the seek bar and time text once a
 * second.
 */
package com.midaza.safefolder.securefolder.secureNotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;
import app.notes.listener.AudioPreparedListener;
import app.notes.listener.NoteCancelListener;
import app.notes.listener.NoteDismissListener;
import app.notes.listener.PlaybackCompletionListener;
import app.notes.listener.ReplayCompletionListener;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Notepad;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.melnykov.fab.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import n.a.a.a.o.b_2;

/**
 * Its fields are public, so the static helpers below, which receive the activity as a parameter,
 * can read and change its state directly.
 */
public class AddNote extends FaceDownSensorActivity
{
    public RelativeLayout mediaPlayerLayout;
    public AlertDialog alertDialog;
    public DatabaseHelper databaseHelper;
    public EditText descriptionEdit;
    public LinearLayout editLayout;
    public FloatingActionButton playButton;
    public Notepad notepad;
    public TextView playerLengthView;
    public LinearLayout playerToggleLayout;
    public TextView playerNameView;
    public TextView fileDateView;
    public TextView fileLengthView;
    public TextView fileNameView;
    public TextView currentProgressView;
    public RelativeLayout dataLayout;
    public SwitchCompat recordToggle;
    public LinearLayout addLayout;
    public TextView recordHintView;
    public FrameLayout bannerAdContainer;
    /**
     * Full path of the recording currently being written, chosen by createRecordingFile before
     * each recording starts and stored with a new note as its file path.
     */
    public File recordFile;
    public MediaRecorder recorder;
    /**
     * True means the next play-button click starts or resumes playback, and false means it pauses;
     * each click flips it, and resetPlayer flips it back after playback.
     */
    public boolean playEnabled = true;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * progressUpdater runs on the UI thread and may touch views.
     */
    public final Handler handler = new Handler();

    @Override
    public void onPause() {
        Boolean adsEnabled = FacebookAdHelper.adsEnabled;
        // The save dialog is dismissed here so its window does not stay attached to an activity
        // that is leaving the foreground.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * Tears down the player after playback: stop, reset and release free the native player, and
     * the null ends the progressUpdater chain, whose run method checks for null.
     */
    public static void resetPlayer(AddNote note) {
        note.playButton.setImageResource(R.drawable.ic_play_arrow);
        note.mediaPlayer.stop();
        note.mediaPlayer.reset();
        note.mediaPlayer.release();
        note.mediaPlayer = null;

        SeekBar s = note.seekBar;
        // Moving the thumb to the end marks the recording as fully played.
        s.setProgress(note.seekBar.getMax());

        // Now updating the flag variable.
        note.playEnabled = !note.playEnabled;

        // The time text shows the note's full stored length instead of the last position.
        note.currentProgressView.setText(note.notepad.getmLength());
        SeekBar s123 = note.seekBar;
        s123.setProgress(note.seekBar.getMax());
        // Undoes the keep-screen-on flag that the play button set when it created the player.
        note.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Inserts a new note row and closes the activity with a result that tells the caller a note
     * was added; the date is formatted with the default locale's date-and-time style.
     */
    public static void saveNewNote(AddNote note, String title, String body, String url, final String name, long duration, String length) throws SQLException {
        Notepad addNotes = new Notepad();
        addNotes.setTitle(title);
        addNotes.setBody(body);
        addNotes.setmFilePath(url);
        addNotes.setmName(name);
        addNotes.setmName(name);
        addNotes.setmTime(duration);
        addNotes.setmLength(length);

        addNotes.setDate(DateFormat.getDateTimeInstance().format(new Date()));
        // The DAO create call inserts the row; an SQLException here propagates to the caller
        // before any result is set.
        note.getDatabaseHelper().getNotepadDao().create(addNotes);

        // let the activity know it's data changed
        Intent intent = new Intent();
        intent.putExtra("action_add_notes", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // RESULT_OK together with the "action_add_notes" extra lets the caller tell an insert
        // apart from the edit result that updateNote sends.
        note.setResult(Activity.RESULT_OK, intent);
        note.finish();

    }

    public static void createRecordingFile(AddNote note) throws SQLException {
        // The number starts from the current row count and moves past files already on disk. For
        // example, 4 stored notes give "My Recording#5.mp4" when that file does not exist yet.
        int intvalue = note.getDatabaseHelper().getNotepadDao().queryForAll().size() + 1;
        // Each pass builds a candidate and then advances the counter, so on exit recordFile names
        // the first free number while intvalue is already one past it.
        do {
            note.fileName = "My Recording#" + intvalue + ".mp4";
            File recFile = new File(note.fileName);
            // fileName keeps only the bare name for display, while recordFile holds the full path
            // under the folder that ensureFolder returns.
            note.recordFile = new File(FacebookAdHelper.ensureFolder("/.safefolderyellow/.SoundRecorder") + File.separator + recFile.toString());
            intvalue++;
        } while (note.recordFile.exists());

    }

    /**
     * Asks for a title, then saves: it updates the body of an opened note, or stops any running
     * recording and inserts a new note with that recording's details.
     */
    public final void showSaveDialog() {

        // The body is read once, when the dialog is built, so text typed into the note after the
        // dialog opens is not what gets saved.
        final String body = descriptionEdit.getText().toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View dialogView = getLayoutInflater().inflate(R.layout.add_todolist_dialog, null);
        builder.setView(dialogView);
        final Button okButton = (Button) dialogView.findViewById(R.id.btn_dialog_ok);
        final Button cancelButton = (Button) dialogView.findViewById(R.id.btn_dialog_cancel);
        final EditText titleEdit = (EditText) dialogView.findViewById(R.id.edit_txt_title);
        titleEdit.setHint("Enter Title");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = titleEdit.getText().toString();

                // An empty title keeps the dialog open with an error on the field, and nothing is
                // saved.
                if (DebugLog.isEmpty(titleEdit)) {
                    titleEdit.setError("Enter Note Title");
                    titleEdit.requestFocus();

                } else {

                    // A non-empty body is required even though onOptionsItemSelected opens this
                    // dialog for an empty body too; this is where that case ends in the error
                    // alert below.
                    if (body.length() > 0) {

                        if (notepad != null) {
                            // updateNote stores only the body, so an opened note keeps its
                            // existing title whatever the user typed.
                            titleEdit.setText(notepad.getTitle());
                            try {
                                updateNote(body);
                            } catch (SQLException throwable) {
                                throwable.printStackTrace();
                            }
                        } else {

                            // pauseCount still being zero means the pause button never stopped the
                            // recorder, so the recording is finished here before the note is
                            // stored; elapsedTime is measured the same way the pause button
                            // measures it.
                            if (pauseCount == 0) {
                                pauseButton.setVisibility(View.GONE);
                                recordButton.setImageResource(R.drawable.ic_recording);
                                if (recorder != null) {
                                    chronometer.stop();
                                    // releaseRecorder stops the recorder and nulls it, so
                                    // onDestroy does not try to stop the same recorder again.
                                    releaseRecorder();
                                }
                                recordingStatusView.setText("Recording Completed.");
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                                elapsedTime = System.currentTimeMillis() - recordStartTime;
                                if (timerTask != null) {
                                    timerTask.cancel();
                                    timerTask = null;
                                }

                            }
                            // The chronometer's current text becomes the stored length string;
                            // loadNote later treats a stored length of "00:00" as a note without a
                            // recording row.
                            String ld = chronometer.getText().toString();
                            try {
                                AddNote.saveNewNote(AddNote.this, title, body, String.valueOf(recordFile), fileName, elapsedTime, ld);
                            } catch (SQLException throwable) {
                                throwable.printStackTrace();
                                // On a failed insert, the return skips finish so the activity and
                                // its text stay on screen.
                                return;
                            }
                        }

                        AddNote.this.finish();
                    } else {
                        // An empty body gets an error alert, and the title dialog stays open.
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddNote.this);
                        builder.setTitle(R.string.error); // Set the alert dialog title
                        builder.setMessage(R.string.empty_name_body);
                        builder.setPositiveButton(R.string.ok_d, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only closes the dialog; a recording that is running keeps
                // running.
                alertDialog.dismiss();
            }
        });

        // Stored in the field so onPause and the cancel button can dismiss this same dialog.
        alertDialog = builder.create();
        DebugLog.setWindowBackground(0, alertDialog.getWindow());
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    /**
     * Lazily fetches the ORMLite helper; OpenHelperManager counts getHelper calls, and onDestroy
     * releases this one only when it was obtained, which keeps the count balanced.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * When the intent carries a serialized note under "id", it switches the screen to view or edit
     * mode: the recording controls are hidden, the body and file details are filled in, and the
     * row that opens the player is wired up.
     */
    public final void loadNote() {
        Bundle extras = getIntent().getExtras();
        // A launch without extras leaves the screen in new-note mode with the recording controls
        // visible.
        if (extras != null) {
            if (extras.containsKey("id")) {
                notepad = (Notepad) getIntent().getSerializableExtra("id");
                dataLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.GONE);
                recordToggle.setVisibility(View.GONE);
                recordHintView .setVisibility(View.GONE);
                // A stored length of "00:00" hides the row that opens the player, so a note
                // without audio offers no playback.
                if (notepad.getmLength().equals("00:00")) {
                    editLayout.setVisibility(View.GONE);
                } else {
                    editLayout.setVisibility(View.VISIBLE);
                }
                descriptionEdit.setText(notepad.getBody());
                DebugLog.showKeyboard(descriptionEdit);
                fileDateView.setText(notepad.getDate());
                fileLengthView.setText(notepad.getmLength());
                fileNameView.setText(notepad.getmName());
                // Clicking the file row swaps it for the player panel and only then attaches the
                // play and seek listeners, so playback controls do nothing before this first
                // click.
                playerToggleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editLayout.setVisibility(View.GONE);
                        mediaPlayerLayout.setVisibility(View.VISIBLE);

                        AddNote.this.playerNameView.setText(AddNote.this.notepad.getmName());
                        AddNote.this.playerLengthView.setText(AddNote.this.notepad.getmLength());
                        // LightingColorFilter multiplies and then adds the given colours; with the
                        // icon colour as both, the seek bar's progress drawable takes on that
                        // tint.
                        LightingColorFilter filter = new LightingColorFilter(ResourcesCompat.getColor(getResources(), R.color.iconcolor, null), ResourcesCompat.getColor(getResources(), R.color.iconcolor, null));
                        seekBar.getProgressDrawable().setColorFilter(filter);
                        // Without a file path the player panel still shows, but the seek bar and
                        // play button are disabled, so no player is ever created.
                        if (notepad.getmFilePath() != null) {

                            playButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // playEnabled true means start or resume; false means the
                                    // player is sounding and this click pauses it.
                                    if (AddNote.this.playEnabled) {
                                        if (AddNote.this.mediaPlayer == null) {
                                            Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>11");
                                            // the button shows Pause while the
                                            // player is playing.
                                            AddNote.this.playButton.setImageResource(R.drawable.ic_pause_arrow);

                                            // creating the object of MediaPlayer
                                            AddNote.this.mediaPlayer = new MediaPlayer();
                                            try {
                                                // this method is going to set the path of the
                                                // recording which needs to be played.
                                                AddNote.this.mediaPlayer.setDataSource(AddNote.this.notepad.getmFilePath());
                                                // this method is going to prepare the player.
                                                AddNote.this.mediaPlayer.prepare();

                                                // this is going to fetch the total duration of
                                                // this recording.

                                                AddNote.this.seekBar.setMax(AddNote.this.mediaPlayer.getDuration());
                                                // the code in AudioPreparedListener runs
                                                // when the recording gets prepared.
                                                AudioPreparedListener audioPrepared = new AudioPreparedListener(AddNote.this);
                                                AddNote.this.mediaPlayer
                                                        .setOnPreparedListener(audioPrepared);

                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                AddNote.this.mediaPlayer.release();
                                                AddNote.this.mediaPlayer = null;
                                                AddNote.this.playButton.setImageResource(R.drawable.ic_play_arrow);
                                                return;
                                            }
                                            // the completion listener lets us know that the
                                            // recording has finished playing.
                                            PlaybackCompletionListener playbackCompletionListener = new PlaybackCompletionListener(AddNote.this);
                                            // setting the listener
                                            AddNote.this.mediaPlayer.setOnCompletionListener(
                                                    playbackCompletionListener);
                                            // this method is going to update the progress
                                            // of the recording after every second.
                                            AddNote.this.updateProgress();

                                            // this keeps the screen turned on
                                            // while the recording is playing.
                                            AddNote.this.getWindow().addFlags(
                                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        } else {
                                            Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>14");
                                            // the player already exists, so resume playback.
                                            AddNote.this.playButton.setImageResource(R.drawable.ic_pause_arrow);
                                            // Removing the pending callback before updateProgress
                                            // posts a new one keeps a single one-second update
                                            // chain instead of stacking several.
                                            AddNote.this.handler.removeCallbacks(AddNote.this.progressUpdater);
                                            AddNote.this.mediaPlayer.start();
                                            // and update the progress of the recording.
                                            AddNote.this.updateProgress();
                                        }
                                    } else {

                                        // and this branch runs if the recording is
                                        // currently playing and we pause it.
                                        if (AddNote.this.mediaPlayer != null) {
                                            Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>12");

                                            Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>13");
                                            AddNote.this.playButton.setImageResource(R.drawable.ic_play_arrow);
                                            // stop the progress updates.
                                            AddNote.this.handler.removeCallbacks(AddNote.this.progressUpdater);
                                            // pausing the music player
                                            AddNote.this.mediaPlayer.pause();
                                            // update the progress.
                                            AddNote.this.updateProgress();
                                        }
                                    }

                                    // Runs after every click that did not return early, for
                                    // example true to false when playback starts and false to true
                                    // when it pauses.
                                    AddNote.this.playEnabled = !AddNote.this.playEnabled;
                                }
                            });
                            // The seek bar listener lets a drag either move a live player or build
                            // a new one at the dragged position.
                            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    // fromUser filters out the setProgress calls made by
                                    // updateProgress and progressUpdater, which also trigger this
                                    // callback; without it every timer tick would seek the player
                                    // onto itself.
                                    if ((AddNote.this.mediaPlayer != null) && fromUser) {
                                        // we are moving the media player
                                        // according to the progress of the seekBar.
                                        mediaPlayer.seekTo(progress);
                                        // this method will move the handler's callbacks to last.
                                        handler.removeCallbacks(progressUpdater);

                                        // now calculating the minutes from the total played duration of
                                        // the current recording on media player.
                                        long elapsedMinutes = TimeUnit.MILLISECONDS
                                                .toMinutes(mediaPlayer.getCurrentPosition());

                                        // now calculating the seconds from the total played duration of
                                        // the current recording on media player.
                                        long elapsedSeconds = TimeUnit.MILLISECONDS
                                                .toSeconds(mediaPlayer.getCurrentPosition())
                                                - TimeUnit.MINUTES
                                                .toSeconds(elapsedMinutes);

                                        // now we are setting the progress of minutes and seconds to
                                        // currentProgressView so that the user sees the
                                        // current progress of the recording.
                                        currentProgressView.setText(
                                                String.format(
                                                        "%02d:%02d", elapsedMinutes, elapsedSeconds));

                                        // this is calling the updateProgress method which is going
                                        // to update the progress of the recording after every second.
                                        updateProgress();
                                    } else if ((mediaPlayer == null) && fromUser){
                                        // When the mediaPlayer is null and user changes the progress of
                                        // our seekBar then we need to prepare the mediaPlayer first
                                            mediaPlayer = new MediaPlayer();
                                            try {
                                                // and then setting the source of the recording for this
                                                // player using this method.
                                                AddNote.this.mediaPlayer.setDataSource(
                                                        AddNote.this.notepad.getmFilePath());
                                                // preparing the mediaPlayer
                                                AddNote.this.mediaPlayer.prepare();

                                                // setting the max duration for seekBar
                                                AddNote.this.seekBar.setMax(
                                                        AddNote.this.mediaPlayer.getDuration());
                                                // setting the duration according to the given progress
                                                AddNote.this.mediaPlayer.seekTo(progress);

                                                // and handling the listeners when the recording
                                                // gets finished playing.
                                                ReplayCompletionListener replayCompletionListener = new ReplayCompletionListener(AddNote.this);
                                                // setting the completion listener for mediaPlayer
                                                AddNote.this.mediaPlayer.setOnCompletionListener(
                                                        replayCompletionListener);

                                            } catch (IOException e) {
                                            }
                                            // keeping the screen turned on till the
                                            // recording gets finished playing.
                                            AddNote.this.getWindow().addFlags(
                                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                            // and updating the seekBar progress after every second.
                                            AddNote.this.updateProgress();
                                    }
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {
                                    // whenever the user starts moving the thumb
                                    // then our mediaPlayer needs to pause the callbacks to the
                                    // seekBar UI since the user may or may not seek to some other
                                    // position of the recording.
                                    if (AddNote.this.mediaPlayer != null) {
                                        // this method removes the callbacks to the seekBar progress
                                        // till the time user is changing the progress of the seekBar.
                                        AddNote.this.handler.removeCallbacks(AddNote.this.progressUpdater);
                                    }
                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    // whenever the user stops moving the thumb
                                    // then our mediaPlayer needs to start the callbacks to the
                                    // seekBar UI since the user has made the final decision on
                                    // seeking the current recording.
                                    if (AddNote.this.mediaPlayer != null) {
                                        // The drag has ended: the player jumps to the final thumb
                                        // position, the time text is refreshed, and the update
                                        // chain restarts from that point.
                                        AddNote.this.handler.removeCallbacks(AddNote.this.progressUpdater);

                                        AddNote.this.mediaPlayer.seekTo(seekBar.getProgress());
                                        // now calculating the minutes from the total played duration of
                                        // the current recording on media player.
                                        long elapsedMinutes = TimeUnit.MILLISECONDS
                                                .toMinutes(AddNote.this.mediaPlayer.getCurrentPosition());

                                        // now calculating the seconds from the total played duration of
                                        // the current recording on media player.
                                        long elapsedSeconds = TimeUnit.MILLISECONDS
                                                .toSeconds(AddNote.this.mediaPlayer.getCurrentPosition())
                                                - TimeUnit.MINUTES
                                                .toSeconds(elapsedMinutes);
                                        // now we are setting the progress of minutes and seconds to
                                        // currentProgressView so that the user sees the
                                        // current progress of the recording.
                                        AddNote.this.currentProgressView.setText(
                                                String.format(
                                                        "%02d:%02d", elapsedMinutes, elapsedSeconds));
                                        // updating the current progress of the recording after every second.
                                        AddNote.this.updateProgress();
                                    }
                                }
                            });
                        } else {

                            seekBar.setEnabled(false);
                            playButton.setEnabled(false);
                        }

                    }
                });
            }
        }
    }

    /**
     * Saves the edited body of the opened note by its database id and closes with the
     * "action_edit_notes" result; when no note was opened it does nothing and the activity stays
     * open.
     */
    public final void updateNote(String body) throws SQLException {
        if (notepad != null) {

            notepad.setBody(body);
            // The DAO update writes every column of the loaded note, so fields other than the body
            // keep the values it was loaded with.
            getDatabaseHelper().getNotepadDao().update(notepad);
            Intent intent = new Intent();
            intent.putExtra("action_edit_notes", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling, which finishes without setting a result.
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar, layout, toolbar and ad initialisation come first, since every view
        // lookup below needs the content view to be set.
        AuthByFingerPrint.configureStatusBar(AddNote.this);
        setContentView(R.layout.add_note);
        FacebookAdHelper.setupToolbar(this,getResources().getString(R.string.note_list));
        FacebookAdHelper.initAds(this);
        AudienceNetworkAds.initialize(this);
        LinearLayout bannerAdLayout = (LinearLayout)this.findViewById(R.id.banner_container);
        bannerAdContainer = (FrameLayout)this.findViewById(R.id.banner_admob);
        dataLayout = (RelativeLayout) findViewById(R.id.rel_data);
        recordToggle = (SwitchCompat )findViewById(R.id.toggleButton_status);
        recordHintView = (TextView)findViewById(R.id.txt_rec);
        // The toggle shows or hides the recording panel; the hint text stays visible in both
        // states.
        recordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordToggle.isChecked()) {
                    addLayout.setVisibility(View.VISIBLE);
                    recordHintView.setVisibility(View.VISIBLE);
                } else {
                    addLayout.setVisibility(View.GONE);
                    recordHintView.setVisibility(View.VISIBLE);
                }
            }
        });
        descriptionEdit = (EditText) findViewById(R.id.edt_desc);
        // This places the cursor after the layout's initial text; loadNote replaces the text
        // afterwards for an opened note.
        descriptionEdit.setSelection(descriptionEdit.getText().length());

        playerToggleLayout = (LinearLayout) findViewById(R.id.linear);
        addLayout = (LinearLayout) findViewById(R.id.layout_add);
        editLayout = (LinearLayout) findViewById(R.id.layout_edit);
        mediaPlayerLayout = (RelativeLayout) findViewById(R.id.layout_mediaplayer);
        fileNameView = (TextView) findViewById(R.id.txt_filename);
        fileLengthView = (TextView) findViewById(R.id.txt_filelength);
        fileDateView = (TextView) findViewById(R.id.txt_filedate);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        playerNameView = (TextView) findViewById(R.id.file_name_text_view);
        currentProgressView = (TextView) findViewById(R.id.current_progress_text_view);
        playButton = (FloatingActionButton) findViewById(R.id.fab_play);
        playerLengthView  = (TextView) findViewById(R.id.file_length_text_view);
        // loadNote runs only after every view it touches has been looked up above; the recording
        // views found below are used only inside listeners, so looking them up later is enough.
        loadNote();

        chronometer = (Chronometer) findViewById(R.id.chronometer);
        recordingStatusView = (TextView) findViewById(R.id.recording_status_text);
        pauseButton = (FloatingActionButton) findViewById(R.id.btnPause);
        checkLayout  = (LinearLayout) findViewById(R.id.check);
        // The check layout is shown while recording is possible, and the pause button hides it
        // once a recording is finished.
        checkLayout.setVisibility(View.VISIBLE);
        recordButton = (FloatingActionButton) findViewById(R.id.btnRecord);
        // Starts a new recording into a fresh numbered file, with the chronometer and the animated
        // status text as progress, and rolls the UI back if the recorder fails to start.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AddNote.createRecordingFile(AddNote.this);
                } catch (SQLException throwable) {
                    throwable.printStackTrace();
                }
                recordButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                // MediaRecorder must be configured in this order: the audio source before the
                // output format, and the encoder after the format, all before prepare, otherwise
                // it throws IllegalStateException.
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setOutputFile(String.valueOf(recordFile));
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setAudioChannels(1);

                // Setting the base to the current elapsedRealtime makes the display start at zero
                // and count the time since recording began.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();

                chronometer.setOnChronometerTickListener(
                        new Chronometer.OnChronometerTickListener() {
                            @Override
                            public void onChronometerTick(Chronometer cArg) {
                                // cycles one to three dots after the status text

                                if (dotIndex == 0) {
                                    recordingStatusView.setText(getString(R.string.record_in_progress) + ".");
                                } else if (dotIndex == 1) {
                                    recordingStatusView.setText(getString(R.string.record_in_progress) + "..");
                                } else if (dotIndex == 2) {
                                    recordingStatusView.setText(getString(R.string.record_in_progress) + "...");
                                    dotIndex = -1;
                                }

                                dotIndex++;

                            }
                        });

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                recordingStatusView.setText(getString(R.string.record_in_progress));

                // This increment means the first tick after starting shows two dots, since
                // dotIndex goes from 0 to 1 here; on later recordings the cycle continues from
                // wherever it stopped.
                dotIndex++;

                try {
                    if (recorder != null) {
                        recorder.prepare();
                        recorder.start();
                    }
                    // Wall-clock start time, paired with System.currentTimeMillis in the pause
                    // handler and the save dialog to compute elapsedTime in milliseconds.
                    recordStartTime = System.currentTimeMillis();
                } catch (IOException | IllegalStateException e) {
                    // If prepare or start fails, the recorder is released and nulled, and the
                    // chronometer, buttons, status text and screen flag return to their idle state
                    // so a new attempt can start cleanly.
                    e.printStackTrace();
                    recorder.release();
                    recorder = null;
                    chronometer.stop();
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    pauseButton.setVisibility(View.GONE);
                    recordButton.setVisibility(View.VISIBLE);
                    recordingStatusView.setText("");
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });


        // Despite its name, this button finishes the recording: the recorder is stopped and
        // released, the duration is measured, and pauseCount is raised so the save dialog does not
        // try to stop it again.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseCount++;
                pauseButton.setVisibility(View.GONE);
                // Only the record button's icon changes here; it stays hidden after the record
                // click, so a second recording cannot be started from this screen.
                recordButton.setImageResource(R.drawable.ic_recording);

                chronometer.stop();
                releaseRecorder();
                checkLayout.setVisibility(View.GONE);
                recordingStatusView.setText("Recording Completed.");

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                // Duration in milliseconds from the recorder's start, for example 65000 for a
                // recording stopped 65 seconds after it began; it is saved as the note's time.
                elapsedTime = System.currentTimeMillis() - recordStartTime;

                Toast.makeText(getApplicationContext(),
                        DebugLog.newMessage("Recording saved to").append(recordFile).toString(), Toast.LENGTH_LONG)
                        .show();

                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }

            }
        });

    }

    //Menu Item
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_save, menu);
        final Handler h = new Handler();
        // The runnable is posted, so it runs on a later pass of the main loop after this method
        // has returned and the menu has been handed back; it then looks up the save action's view
        // and queues two guide entries, one for the record toggle and one for the save action.
        h.post(new Runnable()

                           {
                     @Override
                     public void run() {
                         int headerColor = Color.parseColor("#dd335075");
                         int btnOkcolor = Color.parseColor("#ffffff");
                         int btnColor = Color.parseColor("#ffffff");
                         n.a.a.a.h_2 sequence = new n.a.a.a.h_2(AddNote.this, "sequence_07");
                         sequence.f = new n.a.a.a.h_2.a_2() {
                             @Override
                             public void a(n.a.a.a.i_2 itemView, int position) {


                             }
                         };


                         n.a.a.a.i_2 toggleShowcase = new n.a.a.a.i_2(AddNote.this);
                         n.a.a.a.i_2.d(toggleShowcase, new b_2(recordToggle));
                         n.a.a.a.i_2.e(toggleShowcase, "You can tap on toggle button to start recording, otherwise it will be off.");
                         n.a.a.a.i_2.f(toggleShowcase, ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
                         toggleShowcase.s = true;
                         // use a default when none was set
                         if (toggleShowcase.g == null) {
                             // Both entries get the same default only when their g field is still
                             // null, so a value that is already set is not overwritten.
                             n.a.a.a.i_2.c(toggleShowcase, new n.a.a.a.n.a_2(toggleShowcase.f));
                         }
                         sequence.b.add(toggleShowcase);


                         View saveView = findViewById(R.id.action_save);
                         n.a.a.a.i_2 saveShowcase = new n.a.a.a.i_2(AddNote.this);
                         n.a.a.a.i_2.d(saveShowcase, new b_2(saveView));
                         n.a.a.a.i_2.e(saveShowcase, "You can write your information and click \"Save\" icon to save your notes.");
                         n.a.a.a.i_2.f(saveShowcase, ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
                         saveShowcase.s = true;
                         if (saveShowcase.g == null) {
                             n.a.a.a.i_2.c(saveShowcase, new n.a.a.a.n.a_2(saveShowcase.f));
                         }
                         sequence.b.add(saveShowcase);


                         // The sequence is started only after both entries have been added to its
                         // list.
                         sequence.b();
                     }
                 }

        );
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A backup is requested every time this screen is destroyed, whether or not anything was
        // saved.
        SafeFolderBackupService.startBackup(AddNote.this);
        if (databaseHelper != null) {
            // Balances the getHelper call in getDatabaseHelper; nulling the field keeps it from
            // being released twice.
            OpenHelperManager.releaseHelper();

            databaseHelper = null;
        }
        // A player left from playback is stopped and released here, since resetPlayer only runs at
        // the end of playback.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Stops a recording that was still running when the activity closed; the file is finalized
        // but no note row is created for it.
        releaseRecorder();

    }

    /**
     * Stops and releases a running recorder. stop() can throw when hardly any audio was captured.
     * The catch lets reset() and release() still run.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (final Exception e) {
                e.toString();
            }
            recorder.reset();
            recorder.release();
            // Nulling the field makes later calls no-ops, for example in onDestroy after the pause
            // button has already released the recorder.
            recorder = null;
        }
    }

    //ActionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                try {
                    // An opened note with a non-empty body is updated straight away; every other
                    // case, including an empty body, goes through the title dialog, which reports
                    // the empty body itself.
                    String body = descriptionEdit.getText().toString();

                    if (body.length() > 0)

                    {

                        if (notepad != null) {

                            updateNote(body);

                        } else {
                            showSaveDialog();
                        }

                    } else {
                        showSaveDialog();
                    }

                    // loadNote runs again after the save step and reapplies the intent's note to
                    // the views while the activity may already be finishing.
                    loadNote();
                } catch (SQLException throwable) {
                    throwable.printStackTrace();
                }
                return true;
            case R.id.action_info:
                // The presence of the "action_add_notesr" extra selects the help variant: with it,
                // only the content row is shown; without it, the content, start and stop rows are
                // shown.
                if (Objects.nonNull(getIntent().getStringExtra("action_add_notesr"))) {
                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.faq_alert_yout);
                    LinearLayout ll_delete = dialog.findViewById(R.id.linear_delete);
                    LinearLayout ll_rotate = dialog.findViewById(R.id.linear_rotate);
                    LinearLayout ll_lock = dialog.findViewById(R.id.linear_lock);
                    LinearLayout ll_slide = dialog.findViewById(R.id.linear_slide);
                    LinearLayout ll_shre = dialog.findViewById(R.id.linear_share);
                    LinearLayout ll_browser = dialog.findViewById(R.id.linear_bowser);
                    LinearLayout ll_selectall = dialog.findViewById(R.id.linear_selectall);
                    LinearLayout ll_deselectall = dialog.findViewById(R.id.linear_deselectall);
                    LinearLayout ll_search = dialog.findViewById(R.id.linear_search);
                    LinearLayout ll_addnew = dialog.findViewById(R.id.linear_addnew);
                    LinearLayout ll_content = dialog.findViewById(R.id.linear_content);
                    LinearLayout ll_start = dialog.findViewById(R.id.linear_start);
                    LinearLayout ll_stop = dialog.findViewById(R.id.linear_stop);
                    TextView txt_selectall = dialog.findViewById(R.id.txt_selectall);
                    TextView text_deselectall = dialog.findViewById(R.id.txt_deselectall);
                    TextView txt_delete = dialog.findViewById(R.id.txt_delete);
                    TextView text_Addnew = dialog.findViewById(R.id.add_new);
                    TextView txt_search = dialog.findViewById(R.id.txt_search);
                    TextView text_content = dialog.findViewById(R.id.txt_content);
                    TextView text_start = dialog.findViewById(R.id.txt_start);
                    TextView text_stop = dialog.findViewById(R.id.txt_stop);
                    ImageView cancel = dialog.findViewById(R.id.close);
                    // The same help layout serves several screens, so rows unrelated to notes are
                    // hidden one by one.
                    ll_rotate.setVisibility(View.GONE);
                    ll_slide.setVisibility(View.GONE);
                    ll_lock.setVisibility(View.GONE);
                    ll_shre.setVisibility(View.GONE);
                    ll_browser.setVisibility(View.GONE);
                    ll_search.setVisibility(View.GONE);
                    ll_selectall.setVisibility(View.GONE);
                    ll_deselectall.setVisibility(View.GONE);
                    ll_delete.setVisibility(View.GONE);
                    ll_addnew.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    text_content.setText(getResources().getString(R.string.note2_edt));
                    cancel.setOnClickListener(new NoteCancelListener(AddNote.this, dialog));
                    dialog.setCancelable(true);
                    DebugLog.showDialog(0, dialog.getWindow(), dialog);
                } else {

                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.faq_alert_yout);
                    LinearLayout ll_delete = dialog.findViewById(R.id.linear_delete);
                    LinearLayout ll_rotate = dialog.findViewById(R.id.linear_rotate);
                    LinearLayout ll_lock = dialog.findViewById(R.id.linear_lock);
                    LinearLayout ll_slide = dialog.findViewById(R.id.linear_slide);
                    LinearLayout ll_shre = dialog.findViewById(R.id.linear_share);
                    LinearLayout ll_browser = dialog.findViewById(R.id.linear_bowser);
                    LinearLayout ll_selectall = dialog.findViewById(R.id.linear_selectall);
                    LinearLayout ll_deselectall = dialog.findViewById(R.id.linear_deselectall);
                    LinearLayout ll_search = dialog.findViewById(R.id.linear_search);
                    LinearLayout ll_addnew = dialog.findViewById(R.id.linear_addnew);
                    LinearLayout ll_content = dialog.findViewById(R.id.linear_content);
                    LinearLayout ll_start = dialog.findViewById(R.id.linear_start);
                    LinearLayout ll_stop = dialog.findViewById(R.id.linear_stop);
                    TextView txt_selectall = dialog.findViewById(R.id.txt_selectall);
                    TextView text_deselectall = dialog.findViewById(R.id.txt_deselectall);
                    TextView txt_delete = dialog.findViewById(R.id.txt_delete);
                    TextView text_Addnew = dialog.findViewById(R.id.add_new);
                    TextView txt_search = dialog.findViewById(R.id.txt_search);
                    TextView text_content = dialog.findViewById(R.id.txt_content);
                    TextView text_start = dialog.findViewById(R.id.txt_start);
                    TextView text_stop = dialog.findViewById(R.id.txt_stop);
                    ImageView cancel = dialog.findViewById(R.id.close);

                    ll_rotate.setVisibility(View.GONE);
                    ll_slide.setVisibility(View.GONE);
                    ll_lock.setVisibility(View.GONE);
                    ll_shre.setVisibility(View.GONE);
                    ll_browser.setVisibility(View.GONE);
                    ll_search.setVisibility(View.GONE);
                    ll_selectall.setVisibility(View.GONE);
                    ll_deselectall.setVisibility(View.GONE);
                    ll_delete.setVisibility(View.GONE);
                    ll_addnew.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    ll_start.setVisibility(View.VISIBLE);
                    ll_stop.setVisibility(View.VISIBLE);
                    text_content.setText(getResources().getString(R.string.note1_save));
                    text_start.setText(getResources().getString(R.string.note1_rec));
                    text_stop.setText(getResources().getString(R.string.note1_rec1));
                    // This variant closes through NoteDismissListener, while the other variant
                    // uses NoteCancelListener.
                    cancel.setOnClickListener(new NoteDismissListener(this, dialog));
                    dialog.setCancelable(true);
                    DebugLog.showDialog(0, dialog.getWindow(), dialog);

                }
                return true;
        }
        // Returning false for any other item lets the system apply its default handling.
        return false;
    }
    /*
     * Updates the seekBar with the current position of the player
     * and schedules the next update one second later.
     * */
    public final void updateProgress() {
        // this is going to provide the current position of mediaPlayer to
        // seekBar to move the progress depending on that.
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        // this will again call the above method inside the run() method after every second.
        handler.postDelayed(progressUpdater, 1000);
    }

    /*
     * Updates the seekBar and the progress text every second while playing.
     * */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // the player is null once playback has completed.
            if (mediaPlayer != null) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(currentPosition);
                // we are getting the progress of the current recording in minutes.
                long elapsedMinutes = TimeUnit.MILLISECONDS
                        .toMinutes(currentPosition);

                // we are getting the progress of the current recording in seconds.
                long elapsedSeconds = TimeUnit.MILLISECONDS.
                        toSeconds(currentPosition)
                        - TimeUnit.MINUTES
                        .toSeconds(elapsedMinutes);

                // now after getting progress in minutes and seconds we are setting
                // the formatted version of the playing duration.
                currentProgressView.setText(String.format("%02d:%02d",
                        elapsedMinutes, elapsedSeconds));

                // update the progress of the recording.
                AddNote.this.updateProgress();
            }
        }
    };
    // this is our media player which is going to be used to play audio.
    public MediaPlayer mediaPlayer = null;
    // this is our seekBar.
    public SeekBar seekBar = null;

    public FloatingActionButton recordButton = null;

    public FloatingActionButton pauseButton = null;

    /**
     * Length of the finished recording in milliseconds, set by the pause button or the save dialog
     * and stored as the new note's time.
     */
    public long elapsedTime = 0;

    /**
     * Bare file name such as "My Recording#5.mp4", saved as the note's name; the full path lives
     * in recordFile.
     */
    public String fileName = null;

    /**
     * Index into the one-to-three-dot cycle of the recording status text; it is not reset between
     * recordings.
     */
    public int dotIndex = 0;

    /**
     * System.currentTimeMillis value taken right after the recorder starts.
     */
    public long recordStartTime = 0;

    public LinearLayout checkLayout;

    public Chronometer chronometer = null;

    public TextView recordingStatusView;

    /**
     * Cancelled and cleared when a recording ends, both in the pause handler and in the save
     * dialog.
     */
    public TimerTask timerTask = null;
    /**
     * Counts pause-button presses; zero tells the save dialog that a recording may still be
     * running and must be stopped before the note is saved.
     */
    public int pauseCount = 0;
}

/*
 * Copies the app's SQLite database file to a hidden folder on external storage. startBackup queues
 * the work; IntentService runs it on a worker thread, and only the backup action is acted on. A
 * copy happens only when the database exists and there is either no backup yet or the
 * "pref_is_restored" flag is true; after copying, the flag is set to true. Every exception is
 * printed and swallowed, so a failed backup leaves no trace for callers.
 */
package com.midaza.safefolder.securefolder.receiver;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class SafeFolderBackupService extends IntentService {

    public SafeFolderBackupService() {
        super("safefolderBackupService");
    }

    /**
     * Any exception from startService is printed and swallowed, so callers never learn whether the
     * backup was queued.
     */
    public static void startBackup(Context context) {
        try {
            Intent intent = new Intent(context, SafeFolderBackupService.class);
            intent.setAction("safefolder.action.BACKUP");
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // A null intent or any other action does nothing.
            if ("safefolder.action.BACKUP".equals(action)) {
                try {
                    File sd = Environment.getExternalStorageDirectory();
                    FileChannel source = null;
                    FileChannel destination = null;
                    // When external storage is not writable, no backup is attempted.
                    if (sd.canWrite()) {
                        String currentDBPath = this.getDatabasePath("safefolderyellow.db").getAbsolutePath();
                        String backupDBPath = Environment.getExternalStorageDirectory()
                                + File.separator + ".safefolderyellow/safefolderyellow.db";
                        File currentDB = new File(currentDBPath);
                        File backupDB = new File(backupDBPath);
                        try {
                            // A backup from an earlier install is kept until it has been restored
                            if (currentDB.exists() && (!backupDB.exists() || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_is_restored", false))) {
                                // Creates the hidden folder on the first backup.
                                backupDB.getParentFile().mkdirs();
                                source = new FileInputStream(currentDB).getChannel();
                                // Opening the output stream truncates any earlier backup, so
                                // transferFrom copying source.size() bytes from position 0 leaves
                                // an exact copy.
                                destination = new FileOutputStream(backupDB).getChannel();
                                destination.transferFrom(source, 0, source.size());
                                // The backup now holds this install's data: nothing left to restore
                                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_is_restored", true).commit();
                            }
                        } finally {
                            // Channels are closed in finally so a failed copy does not leave file
                            // handles open.
                            if (source != null)
                                source.close();
                            if (destination != null)
                                destination.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Robolectric tests of the database backup and the reminder notification. The first writes an
 * intruder row and leaves IntruderActivity. It then runs the backup service that the activity
 * started and compares the copy byte for byte with the live database. The second posts the
 * reminder from ScheduledNotificationReceiver and again through the app's Firebase messaging
 * service, found via the manifest, checking the title and launch target each time.
 */
package com.midaza.safefolder.securefolder.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Environment;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.intruder.IntruderActivity;
import com.midaza.safefolder.securefolder.model.Intruder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupAndReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void freshDatabase() {
        OpenHelperManager.setHelper(null); // a helper left open by an earlier test holds that test's database
    }

    @Test
    public void leavingAScreenBacksTheDatabaseUpOnAFreshInstall() throws Exception {
        // A row is written so the database file exists with content worth comparing.
        OpenHelperManager.getHelper(app, DatabaseHelper.class).getIntruderDao()
                .create(new Intruder(app.getPackageName(), "Safe Folder", "/x.jpg", 1, 1, 0, 0));
        // Balances the getHelper above so the helper count is back to zero before the screen
        // opens.
        OpenHelperManager.releaseHelper();
        // setup().destroy() runs the whole lifecycle; leaving the screen is what starts the backup
        // service.
        Robolectric.buildActivity(IntruderActivity.class).setup().destroy();

        Intent backup = shadowOf(app).getNextStartedService();
        assertEquals(SafeFolderBackupService.class.getName(), backup.getComponent().getClassName());
        // Calling onHandleIntent directly performs the copy synchronously, before the files are
        // compared.
        Robolectric.buildService(SafeFolderBackupService.class, backup).create().get().onHandleIntent(backup);
        File copy = new File(Environment.getExternalStorageDirectory(), ".safefolderyellow/safefolderyellow.db");
        // The backup must be an exact byte copy of safefolderyellow.db, placed in the hidden
        // folder on external storage.
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath("safefolderyellow.db").toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void aScheduledAlarmOrAPushedMessagePostsAReminderThatOpensTheApp() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The alarm receiver posts at once. cancelAll clears that post so the count further down
        // covers only the pushed message.
        new ScheduledNotificationReceiver().onReceive(app, new Intent(app, ScheduledNotificationReceiver.class));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        manager.cancelAll();
        // The library's way in: the service that takes MESSAGING_EVENT handles the received message
        ServiceInfo service = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0).serviceInfo;
        // A received message carrying only a message id and a sender.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:1").putExtra("from", "000000000000");
        Robolectric.buildService(Class.forName(service.name).asSubclass(FirebaseMessagingService.class)).create().get()
                .handleIntent(message);

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals(app.getString(R.string.app_name), reminder.extras.getString(Notification.EXTRA_TITLE));
        // The content intent targets the app's launcher activity, so a tap opens the app at its
        // entry screen.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent());
    }
}

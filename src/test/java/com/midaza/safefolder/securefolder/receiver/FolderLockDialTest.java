/*
 * Robolectric tests of dial-to-open. dial sends NEW_OUTGOING_CALL as an ordered broadcast through
 * the app's registered receivers, and a final receiver reads back the result data, which is the
 * number the call continues with. A null result means the call was cancelled. The next started
 * activity shows whether the folder opened.
 */
package com.midaza.safefolder.securefolder.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.midaza.safefolder.securefolder.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AppPreferences;

/** Dial-to-open: while the icon is hidden, dialling the password or the dial code opens the folder instead of calling. */
@RunWith(RobolectricTestRunner.class)
public class FolderLockDialTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Dials the number as the system does (an ordered broadcast); returns the number the call goes on with. */
    private String dial(String number) {
        // A one-slot array lets the anonymous final receiver pass the result out.
        String[] result = new String[1];
        // The initial result data is the dialled number itself. A receiver that sets it to null
        // cancels the call.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number),
                null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        result[0] = getResultData();
                    }
                }, null, Activity.RESULT_OK, number, null);
        // Idling the main looper delivers the broadcast to every receiver and then to the final
        // one before result[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void whileTheIconIsHiddenThePasswordOrTheDialCodeOpensTheFolder() {
        // The stored password is the number the dial check compares against.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_password", "2580").commit();
        AppPreferences.setAppIconHidden(app, true);
        // "#1234" opens the folder with no setting stored for it, unlike the password.
        for (String number : new String[]{"2580", "#1234"}) {
            assertNull(dial(number));
            assertEquals(IndexActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void otherNumbersAndAShownIconLeaveTheCallAlone() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_password", "2580").commit();
        AppPreferences.setAppIconHidden(app, true);
        // Any other number comes back unchanged, so the call goes ahead.
        assertEquals("5550100", dial("5550100"));
        AppPreferences.setAppIconHidden(app, false);
        // With the icon shown, even the password passes through and no activity is started.
        assertEquals("2580", dial("2580"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

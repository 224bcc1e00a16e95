/*
 * Checks what the lock set-up screens refuse and what they store. Most tests start a screen
 * directly with Robolectric, passing intent extras that pick the mode it runs in. They then read
 * the default SharedPreferences to see whether anything was saved. Other tests check that a change
 * abandoned part way leaves the old lock kind in place, that the question screen cannot be
 * skipped, and that the intruder photo table stays at twenty-one rows.
 */
package com.midaza.safefolder.securefolder.settings;

import static com.midaza.safefolder.securefolder.settings.FolderLockSteps.pattern;
import static com.midaza.safefolder.securefolder.settings.FolderLockSteps.pin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.AppPreferences;

import com.j256.ormlite.dao.Dao;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.Intruder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** Rules under the lock: what the set-up screens refuse, what an unfinished change leaves, the intruder photo cap. */
@RunWith(RobolectricTestRunner.class)
public class FolderLockRulesTest {
    private final FolderLockSteps steps = new FolderLockSteps();
    /**
     * Read directly so each test can assert that a refused entry stored nothing under its key.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the lifecycle through resume, so views exist and clicks work at once.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types the password twice on a set-password screen and submits it. */
    private void submit(Activity screen, String password) {
        steps.driver.type(screen, R.id.edit_text_password, password);
        steps.driver.type(screen, R.id.edit_confirm_password, password);
        steps.driver.click(screen, R.id.button_submit);
    }

    private static CharSequence error(Activity screen, int field) {
        // getError is a CharSequence, so callers wrap it in String.valueOf; a missing error
        // becomes "null" and fails the compare.
        return ((EditText) screen.findViewById(field)).getError();
    }

    @Test
    public void aNewPasswordMustBeTypedTwiceAlikeAndHaveFourCharacters() {
        // {password, confirmation, the field that shows the error, the error}
        Object[][] cases = {{"", "", R.id.edit_text_password, R.string.activity_main_enter_password},
                {"2580", "", R.id.edit_confirm_password, R.string.enter_confitm_password},
                {"2580", "2581", R.id.edit_confirm_password, R.string.passowrd_doesnt_match},
                {"258", "258", R.id.edit_text_password, R.string.err_msg_password}};
        // One screen serves all four cases, so each case also proves the screen stayed open after
        // the previous refusal.
        SetPasswordActivity screen = start(SetPasswordActivity.class, new Intent().putExtra("index", "back"));
        for (Object[] c : cases) {
            steps.driver.type(screen, R.id.edit_text_password, (String) c[0]);
            steps.driver.type(screen, R.id.edit_confirm_password, (String) c[1]);
            steps.driver.click(screen, R.id.button_submit);
            assertEquals(screen.getString((Integer) c[3]), String.valueOf(error(screen, (Integer) c[2])));
            assertFalse(screen.isFinishing());
        }
        // None of the four refusals saved a password.
        assertNull(prefs.getString("pref_password", null));
    }

    @Test
    public void aPinConfirmedWrongStartsOver() {
        PinPasswordActivity screen = start(PinPasswordActivity.class, new Intent().putExtra("inside", "inside2"));
        // Eight digits are 1234 entered then 5678 as confirmation; the mismatch gives the toast
        // and resets the prompt to the first-entry text.
        pin(screen, "12345678");
        assertEquals("Wrong password, try again", ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.activity_main_enter_password),
                ((TextView) screen.findViewById(R.id.txt_enter_pwd)).getText().toString());
        // The mismatched pair stored nothing.
        assertNull(prefs.getString("pref_pin_code_lock", null));
        pin(screen, "56785678");
        // Only the four-digit PIN is stored: "56785678" enters and confirms 5678.
        assertEquals("5678", prefs.getString("pref_pin_code_lock", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aShortOrUnconfirmedPatternIsNotSavedAndTheLockStaysAsItWas() {
        // A password lock is set first, so the test has a lock kind that must survive.
        submit(start(SetPasswordActivity.class, new Intent().putExtra("index", "back")), "2580");
        PatternPasswordActivity screen = start(PatternPasswordActivity.class, new Intent()
                .putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD").putExtra("set_pattern", "1"));
        // Three dots fall below the four-dot minimum and are refused with a toast.
        pattern(screen, 0, 1, 2);
        assertEquals("Connect at least 4 dots", ShadowToast.getTextOfLatestToast());
        pattern(screen, 0, 3, 6, 7, 8);
        // A four-dot pattern that differs from the first drawing fails confirmation.
        pattern(screen, 0, 1, 2, 5);
        assertEquals("Patterns do not match, try again", ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString("pref_key_pattern", null));

        Activity lock = start(AuthByFingerPrint.class, new Intent());
        // The lock screen still shows the password layout, not the pattern one.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.activity_set_password).getVisibility());
        assertEquals(View.GONE, lock.findViewById(R.id.activity_pattern_password).getVisibility());
    }

    @Test
    public void aChangeLeftUnfinishedKeepsTheLockAsItWas() {
        Intent fromSettings = new Intent().putExtra("inside", "inside2");
        submit(start(SetPasswordActivity.class, new Intent().putExtra("index", "back")), "2580");
        SetPasswordActivity changePassword = start(SetPasswordActivity.class, fromSettings);
        // "12" is too short, so submit is refused and back leaves the screen with the old password
        // in place.
        submit(changePassword, "12");
        changePassword.onBackPressed();
        Activity lock = start(AuthByFingerPrint.class, new Intent());
        // Forgot still leads to recovery, so a lock remains after the abandoned change.
        assertTrue(steps.open(lock, R.id.txt_forgot_password) instanceof RecoverySecurityLockActivity);

        // A PIN is set and confirmed from the settings mode, making PIN the current kind.
        pin(start(PinPasswordActivity.class, fromSettings), "13571357");
        PinPasswordActivity changePin = start(PinPasswordActivity.class, fromSettings);
        // Only the first entry of a new PIN, never confirmed, before leaving with back.
        pin(changePin, "2468");
        changePin.onBackPressed();
        lock = start(AuthByFingerPrint.class, new Intent());
        // The PIN layout still shows, so the unconfirmed entry did not switch the lock kind.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.activity_pin_password).getVisibility());
    }

    @Test
    public void theSecurityQuestionMustBeAnswered() {
        SetupSecurityQuestionActivity question = start(SetupSecurityQuestionActivity.class,
                new Intent().putExtra("from_settings", false).putExtra("indexNext", "val"));
        // An answer of only spaces counts as empty.
        steps.driver.type(question, R.id.edit_question_answer, "  ");
        assertNull(steps.open(question, R.id.btn_submit));
        assertEquals("Enter the answer", String.valueOf(error(question, R.id.edit_question_answer)));
        assertNull(prefs.getString("pref_security_answer", null));

        // Back, and the lock screen it leads to, send the user back to the question.
        question.onBackPressed();
        // The intent that back started is replayed as the lock screen, which must send the user
        // back to the question.
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, shadowOf(question).getNextStartedActivityForResult().intent);
        assertTrue(lock.alertDialog.isShowing());
        lock.alertDialog.findViewById(R.id.text_ok).performClick();
        Intent next = shadowOf(lock).getNextStartedActivityForResult().intent;
        assertEquals(SetupSecurityQuestionActivity.class.getName(), next.getComponent().getClassName());
        // The indexNext extra is carried from the question screen through the lock screen and
        // back.
        assertEquals("val", next.getStringExtra("indexNext"));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void intruderPhotosKeepTheNewestTwentyOne() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front camera is registered so the intruder capture path has a camera to use.
        ShadowCamera.addCameraInfo(0, front);
        AppPreferences.setIntruderEnabled(RuntimeEnvironment.getApplication(), true);
        Dao<Intruder, Integer> photos = FolderLockSteps.database().getIntruderDao();
        // With i from 0 to 20, this creates 21 rows whose paths run from /none/0.jpg to
        // /none/20.jpg.
        for (int i = 0; i < 21; i++) {
            photos.create(new Intruder("x", "x", "/none/" + i + ".jpg", 0, i, 0, 0));
        }
        // "1111" is a wrong password, so unlock yields no screen and an intruder photo is
        // recorded.
        assertNull(steps.driver.unlock(start(AuthByFingerPrint.class, new Intent()), "1111"));
        // Still 21 rows after the new photo, so one was dropped: the row with id 1, path
        // /none/0.jpg, leaving /none/1.jpg as the oldest.
        assertEquals(21, photos.countOf());
        assertNull(photos.queryForId(1));
        assertEquals("/none/1.jpg", photos.queryBuilder().orderBy("id", true).queryForFirst().getFilePath());
    }
}

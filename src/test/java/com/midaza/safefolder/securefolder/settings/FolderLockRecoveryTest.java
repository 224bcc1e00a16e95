/*
 * Drives the lock screen's forgot link for each lock kind: password, PIN and pattern. Each test
 * reaches the lock screen through a FolderLockSteps helper, answers the recovery question, then
 * sets a new secret on the screen that recovery opens. A fresh lock screen must then refuse the
 * old secret and let the new one through to MainActivity. The PIN and pattern tests first switch
 * the lock kind through the Security settings, because the asserts show recovery opens the reset
 * screen of the kind in use.
 */
package com.midaza.safefolder.securefolder.settings;

import static com.midaza.safefolder.securefolder.settings.FolderLockSteps.pattern;
import static com.midaza.safefolder.securefolder.settings.FolderLockSteps.pin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "Forgot" on the lock screen: the saved question, its answer, then the reset screen of the lock type. */
@RunWith(RobolectricTestRunner.class)
public class FolderLockRecoveryTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own helper and
     * carries no state into the next.
     */
    private final FolderLockSteps steps = new FolderLockSteps();

    /** Answers the recovery question of the lock screen's "Forgot" and returns the reset screen it opens. */
    private Activity recover(Activity lock, String answer) {
        Activity recovery = steps.open(lock, R.id.txt_forgot_password);
        steps.driver.type(recovery, R.id.reset_editText_answer, answer);
        // The caller checks which reset screen class comes back, since that depends on the current
        // lock kind.
        return steps.open(recovery, R.id.reset_button);
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterTheAnswerInAnyCase() throws Exception {
        steps.main();
        Activity recovery = steps.open(steps.lock(), R.id.txt_forgot_password);
        assertEquals("What is the name of your first pet?",
                ((TextView) recovery.findViewById(R.id.reset_textView_question)).getText().toString());

        steps.driver.type(recovery, R.id.reset_editText_answer, " ");
        // A blank answer is refused before any matching: the test expects no screen from the
        // button, and the error on the field itself.
        assertNull(steps.open(recovery, R.id.reset_button));
        assertEquals("enter valid answer", ((EditText) recovery.findViewById(R.id.reset_editText_answer)).getError());
        steps.driver.type(recovery, R.id.reset_editText_answer, "Max");
        // A wrong but non-blank answer is reported by a toast instead of a field error.
        assertNull(steps.open(recovery, R.id.reset_button));
        assertEquals("answer not match", ShadowToast.getTextOfLatestToast());

        // "rEX" must pass against the answer the helper's setup saved as "Rex", so the match must
        // ignore letter case.
        steps.driver.type(recovery, R.id.reset_editText_answer, "rEX");
        Activity reset = steps.open(recovery, R.id.reset_button);
        assertTrue(reset instanceof SetPasswordActivity);
        steps.driver.type(reset, R.id.edit_text_password, "9999");
        steps.driver.type(reset, R.id.edit_confirm_password, "9999");
        Activity lock = steps.open(reset, R.id.button_submit);
        // After the reset, the password the helper first set must no longer unlock.
        assertNull(steps.driver.unlock(lock, FolderLockSteps.PASSWORD));
        assertTrue(steps.driver.unlock(lock, "9999") instanceof MainActivity);
    }

    @Test
    public void aForgottenPinIsReplacedOnThePinScreen() throws Exception {
        Activity setPin = steps.open(steps.open(steps.main(), R.id.layout_security), R.id.rel_change_pin);
        // The digits go in as one run: "1357" is entered and then confirmed, which the later
        // unlock with "1357" relies on.
        pin(setPin, "13571357");

        Activity reset = recover(steps.lock(), "Rex");
        assertTrue(reset instanceof PinPasswordActivity);
        // Likewise "2468" is entered and confirmed as the new PIN.
        pin(reset, "24682468");
        Activity lock = steps.driver.next(reset);
        pin(lock, "1357");
        assertNull(steps.driver.next(lock));
        pin(lock, "2468");
        assertTrue(steps.driver.next(lock) instanceof MainActivity);
    }

    @Test
    public void aForgottenPatternIsReplacedOnThePatternScreen() throws Exception {
        Activity setPattern = steps.open(steps.open(steps.main(), R.id.layout_security), R.id.rel_change_pattern);
        // The same pattern is drawn twice, once to set it and once to confirm it.
        pattern(setPattern, 0, 3, 6, 7, 8);
        pattern(setPattern, 0, 3, 6, 7, 8);

        Activity reset = recover(steps.lock(), "Rex");
        assertTrue(reset instanceof PatternPasswordActivity);
        // Four dots, the fewest the pattern screen accepts, drawn and confirmed as the
        // replacement.
        pattern(reset, 2, 4, 6, 7);
        pattern(reset, 2, 4, 6, 7);
        Activity lock = steps.driver.next(reset);
        pattern(lock, 0, 3, 6, 7, 8);
        assertNull(steps.driver.next(lock));
        pattern(lock, 2, 4, 6, 7);
        assertTrue(steps.driver.next(lock) instanceof MainActivity);
    }
}

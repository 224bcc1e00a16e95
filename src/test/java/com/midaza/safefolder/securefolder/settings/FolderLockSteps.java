package com.midaza.safefolder.securefolder.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.safefolder.securefolder.AppDriver;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.widget.PatternView;

import org.robolectric.RuntimeEnvironment;

/** Steps of the folder-lock tests: a first start to the main screen, the lock screen, the PIN pad, the pattern grid. */
public class FolderLockSteps {
    public static final String PASSWORD = "2580";
    public final AppDriver driver = new AppDriver();

    /** A new user's first start with {@link #PASSWORD} and the answer "Rex"; returns the main screen. */
    public Activity main() throws Exception {
        driver.setOnline(false);
        return driver.firstStart(driver.launch(), PASSWORD, "Rex");
    }

    /** Clicks a view and returns the screen it starts, or null. */
    public Activity open(Activity from, int view) {
        driver.click(from, view);
        return driver.next(from);
    }

    /** The lock screen of a later start. */
    public Activity lock() throws Exception {
        return open(driver.launch(), R.id.txt_continue);
    }

    /** Presses the digits on the screen's PIN pad. */
    public static void pin(Activity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            key(screen.findViewById(R.id.pin_lock_view), String.valueOf(digit)).performClick();
        }
        idle();
    }

    /** Draws a stroke through the cells (row * 3 + column) of the screen's 3x3 pattern grid. */
    public static void pattern(Activity screen, int... cells) {
        PatternView grid = screen.findViewById(R.id.patternView);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (cells[i] % 3 + 0.5f) * grid.getWidth() / 3, y = (cells[i] / 3 + 0.5f) * grid.getHeight() / 3;
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == cells.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }

    /** A finger's tap (down and up), which unlike performClick leaves the view pressed while it clicks. */
    public static void tap(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** The app's database helper, new for this test: ORMLite keeps an earlier test's helper in a static field. */
    public static DatabaseHelper database() {
        OpenHelperManager.setHelper(null);
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View key(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = key(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

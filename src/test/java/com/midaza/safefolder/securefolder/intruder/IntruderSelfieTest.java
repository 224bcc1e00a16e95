/*
 * Tests the break-in selfie screen: the switch that turns selfies on, the grid of stored selfies,
 * the full-screen pager a selfie opens, and deleting selfies. Before each test, three selfie rows
 * are written straight into the database out of date order. The tests then open the screen and
 * check its views, the saved preference and the table, using the same DAO. After each test the
 * stored helper is dropped so the next test builds its own.
 */
package com.midaza.safefolder.securefolder.intruder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Intruder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;

import app.ads.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class IntruderSelfieTest {

    private Dao<Intruder, Integer> dao;

    @Before
    public void seed() throws Exception {
        OpenHelperManager.setHelper(null); // a helper left open by an earlier test holds that test's database
        dao = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getIntruderDao();
        // The days are inserted out of order, January, March, February, so a newest-first grid has
        // to reorder them.
        for (String day : new String[]{"2024-01-05", "2024-03-05", "2024-02-05"}) {
            // Noon UTC stays on the same calendar day in every time zone within twelve hours of
            // UTC, so the dates shown depend very little on the machine's zone.
            dao.create(new Intruder(RuntimeEnvironment.getApplication().getPackageName(), "Safe Folder", "/sdcard/.safefolderyellow/.intruder/" + day + ".jpg", 10,
                    Instant.parse(day + "T12:00:00Z").toEpochMilli(), 0, 0));
        }
    }

    @After
    public void release() {
        OpenHelperManager.setHelper(null);
    }

    /** The break-in card's screen, as the main screen opens it. */
    private static IntruderActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntruderActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        IntruderActivity screen = Robolectric.buildActivity(IntruderActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's touch, down and up on the view. */
    private static void tap(View view) {
        // Both events share one down time, and the up event comes 50 ms later at the same point,
        // like a quick tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theSwitchTurnsSelfiesOnAndTheGridOpensEachSelfieNewestFirst() {
        IntruderActivity screen = open();
        // The switch starts off, and a tap turns on the stored setting, which a newly opened
        // screen reads back as checked.
        assertFalse(screen.intruderSwitch.isChecked());
        tap(screen.intruderSwitch);
        assertTrue(AppPreferences.isIntruderSelfieEnabled(screen));
        assertTrue(open().intruderSwitch.isChecked());
        // The back button starts the main screen.
        screen.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        RecyclerView grid = screen.findViewById(R.id.intruder_recycler_view);
        // Dates read as day, month and two-digit year, so 2024-03-05 shows as "05-03-24", and the
        // newest selfie comes first.
        assertEquals("05-03-24", text(grid.getChildAt(0), R.id.text_date));
        assertEquals("05-02-24", text(grid.getChildAt(1), R.id.text_date));
        assertEquals("05-01-24", text(grid.getChildAt(2), R.id.text_date));

        // The third cell holds the oldest selfie, so the pager opens on page 2 of pages 0 to 2.
        grid.getChildAt(2).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        Activity pager = Robolectric.buildActivity(IntruderDetailActivity.class, detail).setup().get();
        idle();
        ViewPager pages = pager.findViewById(R.id.images_pager);
        assertEquals(2, pages.getCurrentItem());
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The other children are pages kept beside the current one.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) { // the page on screen
                assertTrue(text(pages.getChildAt(i), R.id.timeText).startsWith("05-01-24"));
            }
        }
    }

    @Test
    public void deleteAsksFirstRemovesTheTappedSelfieAndShowsTheEmptyTextAfterTheLast() throws Exception {
        IntruderActivity screen = open();
        RecyclerView grid = screen.findViewById(R.id.intruder_recycler_view);
        // Cell 1 is the February selfie, in the middle of the grid.
        grid.getChildAt(1).findViewById(R.id.intru_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_close).performClick();
        // Cancelling keeps all three.
        assertEquals(3, dao.countOf());

        for (int left = 2; left >= 0; left--) {
            // The first pass deletes the middle cell, and each later pass deletes whichever cell
            // is first; after every pass the count drops by one.
            grid.getChildAt(left == 2 ? 1 : 0).findViewById(R.id.intru_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
            idle();
            assertEquals(left, dao.countOf());
            // Only the February file path contains "02-05", so this checks the February selfie
            // stays gone after every delete.
            assertFalse(dao.queryForAll().stream().anyMatch(selfie -> selfie.getFilePath().contains("02-05")));
        }
        // After the last delete, the empty text takes the grid's place.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.intruder_empty).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }
}

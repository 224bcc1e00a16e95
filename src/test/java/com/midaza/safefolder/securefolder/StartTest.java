/*
 * Robolectric tests that run the app's start through AppDriver, which launches it and steps a
 * first start through with the values 2580 and Rex. They check that an offline first start ends on
 * the main screen with every card shown, that a later start leads from the index screen's continue
 * button to the fingerprint lock screen, which refuses a wrong code and accepts 2580, and that an
 * online start lands on the index screen.
 */
package com.midaza.safefolder.securefolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import c.k.f.p.s.u0;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void firstStartSetsAPasswordAndReachesTheMainScreen() throws Exception {
        driver.setOnline(false);
        Activity main = driver.firstStart(driver.launch(), "2580", "Rex");

        assertTrue(main instanceof MainActivity);
        assertEquals("Photos", AppDriver.words(main.findViewById(R.id.layout_photos)));
        // isShown needs each card and all its parents to be visible, not just the card itself.
        for (int card : AppDriver.MAIN_CARDS) {
            assertTrue(main.findViewById(card).isShown());
        }
    }

    @Test
    public void laterStartAsksForThePasswordAndRefusesAWrongOne() throws Exception {
        driver.setOnline(false);
        driver.firstStart(driver.launch(), "2580", "Rex");

        Activity index = driver.launch();
        driver.click(index, R.id.txt_continue);
        Activity lock = driver.next(index);
        assertTrue(lock instanceof AuthByFingerPrint);

        // unlock returns null when no screen follows, so a wrong code leaves the lock screen in
        // place.
        assertNull(driver.unlock(lock, "1111"));
        assertTrue(driver.unlock(lock, "2580") instanceof MainActivity);
    }

    @Test
    public void onlineStartReachesTheIndexScreen() throws Exception {
        driver.setOnline(true);
        assertTrue(driver.launch() instanceof IndexActivity);
    }

    @Test
    public void onlineStartLeavesNoDatabaseListenerOnTheSplash() throws Exception {
        driver.setOnline(true);
        driver.launch();
        assertTrue(u0.a.b.isEmpty());
    }
}

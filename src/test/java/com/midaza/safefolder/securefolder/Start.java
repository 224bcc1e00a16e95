package com.midaza.safefolder.securefolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): a new user's first start, offline unless -Donline=true, printing each screen.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void firstStart() throws Exception {
        driver.setOnline(Boolean.getBoolean("online"));
        driver.firstStart(driver.launch(), "2580", "Rex");
    }
}

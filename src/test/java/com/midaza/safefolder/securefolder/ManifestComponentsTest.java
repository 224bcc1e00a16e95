/*
 * Reads every activity and service declared in the app manifest through the package manager and
 * builds each with Robolectric, collecting failures instead of stopping at the first. Comparing
 * the list with an empty one makes a failing run print every broken component with its exception
 * at once.
 */
package com.midaza.safefolder.securefolder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManifestComponentsTest {

    @Test
    public void everyActivityAndServiceOfTheManifestCanBeCreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        List<String> failed = new ArrayList<>();
        for (ActivityInfo activity : info.activities) {
            // An activity alias names its real activity in targetActivity and has no class of its
            // own to load, so the target is built instead.
            String name = activity.targetActivity != null ? activity.targetActivity : activity.name;
            try {
                // setup() runs the full create-to-resume sequence with an empty intent, so a
                // screen that cannot start without extras is recorded here.
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), new Intent()).setup();
            } catch (Throwable t) {
                // Catching Throwable also collects errors such as a missing class or a failed
                // static initializer, so one broken component does not hide the rest.
                failed.add(name + ": " + t);
            }
        }
        for (ServiceInfo service : info.services) {
            try {
                // Services are only created, not started or bound, so only their onCreate runs.
                Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class)).create();
            } catch (Throwable t) {
                failed.add(service.name + ": " + t);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}

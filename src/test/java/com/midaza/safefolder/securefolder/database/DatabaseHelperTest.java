/*
 * Checks the ORMLite database helper on its own: that its schema holds every table the app uses,
 * and that rows written through its DAOs come back when queried by the column names the app's
 * queries use. Each test gets the shared helper before it runs and releases it afterwards, which
 * keeps ORMLite's use count balanced.
 */
package com.midaza.safefolder.securefolder.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.safefolder.securefolder.model.AppListInfo;
import com.midaza.safefolder.securefolder.model.HidePhoto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private DatabaseHelper helper;

    @Before
    public void open() {
        helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    @After
    public void close() {
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void everyTableIsCreated() {
        Set<String> tables = new HashSet<>();
        // sqlite_master also lists tables the test does not name, so extra tables pass and only
        // missing ones fail.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) {
                // Names are lower-cased because they keep the case they were created with, which
                // the expected list ignores.
                tables.add(c.getString(0).toLowerCase());
            }
        }
        String[] expected = {"hidemusic", "contacts", "todolist", "intruder", "notepad", "atm", "bankaccount", "creditcard",
                "idcard", "license", "passport", "insurance", "emailaccount", "socialnetwork", "businesscard", "ecommerce",
                "webaccount", "businessinfo", "generalpurpose", "healthandhygiene", "hidephoto", "hidemovie", "applistinfo",
                "notestrash"};
        for (String table : expected) {
            // The message includes the tables that were found, so a failure shows what was created
            // instead.
            assertTrue(table + " missing from " + tables, tables.contains(table));
        }
    }

    @Test
    public void vaultRowsComeBackByTheColumnsTheScreensQuery() throws Exception {
        helper.getHidePhotoDao().create(new HidePhoto(7L, "beach", "beach.jpg", "image/jpeg",
                "/sdcard/DCIM/beach.jpg", "/sdcard/.safefolderyellow/.images/beach.jpg", 1024L, 99L, "DCIM"));
        helper.getHidePhotoDao().create(new HidePhoto(8L, "cat", "cat.jpg", "image/jpeg",
                "/sdcard/Pictures/cat.jpg", "/sdcard/.safefolderyellow/.images/cat.jpg", 2048L, 98L, "Pictures"));
        // The column is named here as a plain string, so this catches a stored column whose name
        // differs from the one the query uses; of the two photos, only the DCIM one matches.
        List<HidePhoto> inDcim = helper.getHidePhotoDao().queryBuilder().where().eq("parentDir", "DCIM").query();
        assertEquals(1, inDcim.size());
        // Both paths come back unchanged: the original location and the copy under the vault
        // folder.
        assertEquals("/sdcard/DCIM/beach.jpg", inDcim.get(0).getOldPathUrl());
        assertEquals("/sdcard/.safefolderyellow/.images/beach.jpg", inDcim.get(0).getNewPathUrl());

        helper.getAppListInfoDao().create(new AppListInfo("com.example.mail", "Mail", true, "3", "1.2", 1));
        helper.getAppListInfoDao().create(new AppListInfo("com.example.maps", "Maps", false, "5", "2.0", 1));
        // Only the row stored with true matches, so Maps, stored with false, is left out.
        List<AppListInfo> locked = helper.getAppListInfoDao().queryBuilder().where().eq("islocked", true).query();
        assertEquals(1, locked.size());
        assertEquals("com.example.mail", locked.get(0).getPackageName());
        assertEquals("Mail", locked.get(0).getAppName());
    }
}

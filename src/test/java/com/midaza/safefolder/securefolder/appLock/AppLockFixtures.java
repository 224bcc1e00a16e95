package com.midaza.safefolder.securefolder.appLock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.AppListInfo;
import com.midaza.safefolder.securefolder.widget.PasswordView;
import com.midaza.safefolder.securefolder.widget.PatternView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Screens opened and closed as the system would, apps installed on the device, and the app-lock table. */
public class AppLockFixtures {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    public final Application app = RuntimeEnvironment.getApplication();

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** The screen that {@code from} started last, opened with the intent it used. */
    public Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys every screen opened, so each gives back the database it holds. */
    public void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        idle();
    }

    /** A finger pressing and lifting on the view. */
    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** A finger drawing through the cells of the 3x3 grid, 0 top left to 8 bottom right. */
    public static void draw(PatternView view, int... cells) {
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (c % 3 + .5f) * w, (c / 3 + .5f) * h, 0));
        }
        idle();
    }

    /** Taps the digits on the keypad. */
    public static void type(PasswordView keypad, String digits) {
        for (char digit : digits.toCharArray()) {
            key(keypad, String.valueOf(digit)).performClick();
            idle();
        }
    }

    private static View key(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = key(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs a package; with {@code launcher} it has an icon on the home screen. */
    public void install(String packageName, String label, boolean launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.name = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (launcher) {
            ResolveInfo home = new ResolveInfo();
            home.nonLocalizedLabel = label;
            home.activityInfo = new android.content.pm.ActivityInfo();
            home.activityInfo.packageName = packageName;
            home.activityInfo.name = packageName + ".Main";
            home.activityInfo.applicationInfo = info.applicationInfo;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), home);
        }
    }

    /**
     * Empties the app-lock table of the helper the app will be handed. A screen or service that keeps its helper
     * (a restart request, another test's open screen) keeps it open across tests, rows and all.
     */
    public void clearApps() throws Exception {
        try {
            TableUtils.clearTable(OpenHelperManager.getHelper(app, DatabaseHelper.class).getConnectionSource(), AppListInfo.class);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /** The app-lock rows, read through a helper that is given back at once. */
    public List<AppListInfo> rows() throws Exception {
        try {
            return table().queryForAll();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    public AppListInfo row(String packageName) throws Exception {
        for (AppListInfo row : rows()) {
            if (packageName.equals(row.getPackageName())) {
                return row;
            }
        }
        return null;
    }

    public void addRow(String packageName, String name, boolean locked, int priority) throws Exception {
        try {
            table().create(new AppListInfo(packageName, name, locked, "1", "1.0", priority));
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    private Dao<AppListInfo, Integer> table() throws Exception {
        return OpenHelperManager.getHelper(app, DatabaseHelper.class).getAppListInfoDao();
    }
}

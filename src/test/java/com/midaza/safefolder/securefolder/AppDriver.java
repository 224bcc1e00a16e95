package com.midaza.safefolder.securefolder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app in Robolectric as a person would: starts the manifest's launcher activity, types into the screens'
 * own fields, clicks their own buttons, and follows each screen the app starts, printing it. As a rule, it closes
 * the screens it opened after each test, so that no database helper or image load of theirs reaches the next.
 */
public class AppDriver extends ExternalResource {

    static final int[] MAIN_CARDS = {R.id.layout_photos, R.id.layout_videos, R.id.layout_applock, R.id.layout_contacts,
            R.id.layout_secure_notes, R.id.layout_break_in_alert, R.id.layout_browser, R.id.layout_social_media,
            R.id.layout_wallet, R.id.layout_audio, R.id.layout_security, R.id.layout_setting};

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Without a network the splash goes straight on; with one it asks the database and the config first. */
    public void setOnline(boolean online) {
        if (!online) {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
    }

    /** Taps the launcher icon, waits out the splash, and returns the screen it opens. */
    public Activity launch() throws PackageManager.NameNotFoundException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ComponentName alias = launcher.getComponent();
        ActivityInfo info = app.getPackageManager().getActivityInfo(alias, 0);
        String target = info.targetActivity != null ? info.targetActivity : info.name;
        Activity splash = open(load(target), launcher);
        wait(Duration.ofSeconds(3));
        return next(splash);
    }

    /**
     * A first start from the index screen: Continue, a new password typed twice, a security question answered, then
     * the new password on the lock screen. Returns the screen the app ends on.
     */
    public Activity firstStart(Activity index, String password, String answer) {
        click(index, R.id.txt_continue);
        Activity setPassword = next(index);
        type(setPassword, R.id.edit_text_password, password);
        type(setPassword, R.id.edit_confirm_password, password);
        click(setPassword, R.id.button_submit);
        returnResult(setPassword, index);
        Activity question = next(index);
        type(question, R.id.edit_question_answer, answer);
        click(question, R.id.btn_submit);
        return unlock(next(question), password);
    }

    /** Types a password on the lock screen and presses its button; returns the screen it opens, or null. */
    public Activity unlock(Activity lock, String password) {
        type(lock, R.id.edit_text_password, password);
        click(lock, R.id.button_check);
        return next(lock);
    }

    /** The screen that {@code from} started last, created and resumed as the system would. */
    public Activity next(Activity from) {
        wait(Duration.ZERO);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        if (started == null) {
            return null;
        }
        if (started.intent.getComponent() == null) {
            // A request to the system, such as a permission dialog: no screen of the app's.
            return next(from);
        }
        return open(load(started.intent.getComponent().getClassName()), started.intent);
    }

    /** Hands the result that {@code finished} set back to {@code caller}, as returning to it would. */
    public void returnResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    public void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    public void click(Activity screen, int view) {
        screen.findViewById(view).performClick();
        wait(Duration.ZERO);
    }

    /** Picks the screen's delete menu item and answers its confirm dialog with the given button. */
    public static void confirmDelete(Activity screen, int button) {
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        wait(Duration.ZERO);
    }

    /** Opens the search of the screen's toolbar and types a query into it. */
    public static void search(Activity screen, String query) {
        menu(screen).findItem(R.id.listsearch).expandActionView();
        ((SearchView) menu(screen).findItem(R.id.listsearch).getActionView()).setQuery(query, false);
        wait(Duration.ZERO);
    }

    /** Taps the toolbar's right end, where its ⋮ is; true if the overflow menu opened (it is closed again). */
    public static boolean overflowOpens(Activity screen) {
        Toolbar bar = screen.findViewById(R.id.toolbars);
        float x = bar.getWidth() - 10, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        wait(Duration.ZERO);
        boolean open = bar.isOverflowMenuShowing();
        bar.hideOverflowMenu();
        return open;
    }

    public static Menu menu(Activity screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbars)).getMenu();
    }

    /** The visible words of a card or button. */
    public static String words(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(words(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    @Override
    protected void after() {
        Glide.tearDown();
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        wait(Duration.ZERO);
        OpenHelperManager.setHelper(null);
    }

    private Activity open(Class<? extends Activity> screen, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return show(controller.get());
    }

    private Activity show(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        if (screen instanceof MainActivity) {
            for (int card : MAIN_CARDS) {
                System.out.println("  card: " + words(screen.findViewById(card)));
            }
        }
        return screen;
    }

    private static void wait(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> load(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Draws a full-screen lock as an overlay window on top of other apps and removes it again.
 * onStartCommand sends each show or hide request to showLock or hideLock. showLock always removes
 * the old overlay first, then builds a new view from the saved lock settings and adds it through
 * WindowManager. The inner listeners share the view fields and the settings with the service. They
 * check each pattern or password against the saved key and call hideLock when it matches. hideLock
 * does nothing when no overlay is up, so several paths can call it.
 */
package com.midaza.safefolder.securefolder.appLock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AppPreferences;
import app.ads.lock.AppLockConfig;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.widget.PasswordView;
import com.midaza.safefolder.securefolder.widget.PatternView;

import java.util.List;

/**
 * Lock screen laid over a locked app. AppListService sends ACTION_SHOW_LOCK with the package (or
 * "Wifi" / "Bluetooth") when it comes to the front, and ACTION_HIDE_LOCK when a free app follows.
 * The saved password or pattern removes the overlay; Back goes to the home screen. A fake cover
 * chosen in FakeLockCoverActivity hides the lock until a long press on it.
 */
public class LockerService extends Service {
    public static final String TAG = "LockerService";
    public static final String ACTION_SHOW_LOCK = "action_show_lock";
    public static final String ACTION_HIDE_LOCK = "action_hide_lock";
    public static final String EXTRA_PACKAGE_NAME = "extra_package_name";

    public WindowManager windowManager;
    public View lockView;
    public AppLockConfig lockSettings;
    public PatternView patternView;
    public PasswordView passwordView;
    public TextView passwordDisplay;
    public TextView messageView;

    public static Intent getLockIntent(Context context, String packageName) {
        return new Intent(context, LockerService.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action leaves the overlay as it is.
        if (intent != null && ACTION_SHOW_LOCK.equals(intent.getAction())) {
            showLock(intent.getStringExtra(EXTRA_PACKAGE_NAME));
        } else if (intent != null && ACTION_HIDE_LOCK.equals(intent.getAction())) {
            hideLock();
        }
        // NOT_STICKY: if the process is killed, the system does not recreate the service to
        // redeliver a show request.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Takes the overlay window down so it does not outlive the service.
        hideLock();
        super.onDestroy();
    }

    public int getMipmapId(String name) {
        // getIdentifier returns 0 when no mipmap has that name. For example, a theme named "t3"
        // looks up "t3_bg".
        return getResources().getIdentifier(name, "mipmap", getPackageName());
    }

    public final void showLock(String packageName) {
        // Clearing the current overlay first keeps a second show from stacking another window over
        // the first.
        hideLock();
        // Read on every show, so a password, pattern or theme changed since the last one applies.
        lockSettings = new AppLockConfig(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lockView = LayoutInflater.from(this).inflate(R.layout.view_locker, null);

        ImageView background = lockView.findViewById(R.id.locker_background);
        // Only local themes have bundled mipmaps. A null or non-local theme falls back to the t0
        // background.
        if (lockSettings.theme != null && lockSettings.theme.isLocal()) {
            background.setImageResource(getMipmapId(lockSettings.theme.getName() + "_bg"));
        } else {
            background.setImageResource(R.mipmap.t0_bg);
        }

        TextView appName = lockView.findViewById(R.id.locker_app_name);
        appName.setText(packageName);
        try {
            PackageManager packageManager = getPackageManager();
            // getApplicationInfo throws for a name that is not an installed package, so the label
            // is skipped and the text set just above remains.
            appName.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)));
        } catch (Exception e) {
            // "Wifi", "Bluetooth" or an app that is gone: the name itself is shown.
        }
        messageView = lockView.findViewById(R.id.locker_message);
        messageView.setText(lockSettings.lockMessage);

        LinearLayout lockContainer = lockView.findViewById(R.id.locker_lockview);
        LayoutInflater inflater = LayoutInflater.from(this);
        // lockMode 2 selects the pattern lock. Every other value gets the number pad.
        if (lockSettings.lockMode == 2) {
            inflater.inflate(R.layout.view_lock_pattern, lockContainer, true);
            patternView = lockContainer.findViewById(R.id.patternView);
            if (lockSettings.theme != null && lockSettings.theme.isLocal()) {
                // A local theme supplies three dot images, named with the _selected, _normal and
                // _wrong suffixes.
                patternView.setBitmaps(getMipmapId(lockSettings.theme.getName() + "_selected"),
                        getMipmapId(lockSettings.theme.getName() + "_normal"),
                        getMipmapId(lockSettings.theme.getName() + "_wrong"));
            }
            patternView.setSize(lockSettings.maxAttempts);
            patternView.setTactileFeedbackEnabled(lockSettings.vibrateEnabled);
            patternView.setOnPatternListener(new LockPatternListener());
        } else {
            // Inflated with no parent and then added, so the layouts' own layout_ attributes are
            // dropped and the container's defaults apply.
            passwordDisplay = (TextView) inflater.inflate(R.layout.view_lock_number_textview, null);
            lockContainer.addView(passwordDisplay);
            passwordView = (PasswordView) inflater.inflate(R.layout.view_lock_number, null);
            lockContainer.addView(passwordView);
            passwordView.setTactileFeedbackEnabled(lockSettings.vibrateEnabled);
            passwordView.setListener(new LockPasswordListener());
        }

        // 1 is the force-close dialog and 2 the fingerprint scanner, laid as in the demo over the
        // lock's background; a long press on OK or the scanner shows the lock. 3 is no cover.
        int cover = new AppPreferences(this).getInt(R.string.pref_is_fake_cover_selected, 3);
        if (cover == 1 || cover == 2) {
            // The lock UI is the container's parent. It is only made INVISIBLE under the cover, so
            // it keeps its place in the layout.
            final View lock = (View) lockContainer.getParent();
            // attachToRoot is false, so the cover picks up lockView's layout params but is added
            // only after the lock is hidden.
            final View fakeCover = inflater.inflate(R.layout.stop_fake_cover, (ViewGroup) lockView, false);
            // Only one of the two cover layouts is visible: the dialog for cover 1, the finger
            // image for cover 2.
            fakeCover.findViewById(R.id.layout_dialog).setVisibility(cover == 1 ? View.VISIBLE : View.GONE);
            fakeCover.findViewById(R.id.layout_finger).setVisibility(cover == 2 ? View.VISIBLE : View.GONE);
            View.OnLongClickListener reveal = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ((ViewGroup) lockView).removeView(fakeCover);
                    lock.setVisibility(View.VISIBLE);
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                }
            };
            fakeCover.findViewById(R.id.btn_force_close).setOnLongClickListener(reveal);
            fakeCover.findViewById(R.id.img_finger).setOnLongClickListener(reveal);
            lock.setVisibility(View.INVISIBLE);
            ((ViewGroup) lockView).addView(fakeCover);
        }

        // Focusable, so the overlay receives Back.
        lockView.setFocusableInTouchMode(true);
        lockView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed on both DOWN and UP, and only UP acts, so one press leaves
                // once.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        goHome();
                    }
                    return true;
                }
                return false;
            }
        });

        // From Android O, overlays must use TYPE_APPLICATION_OVERLAY. TYPE_PHONE is used only
        // below that.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE is left out, so the window can take focus, which the Back handling
        // needs.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        windowManager.addView(lockView, params);
        lockView.requestFocus();
    }

    public final void hideLock() {
        if (lockView != null) {
            try {
                // removeView throws IllegalArgumentException for a view that is not attached. It
                // is ignored so the field is still cleared.
                windowManager.removeView(lockView);
            } catch (IllegalArgumentException ignored) {
            }
            // Cleared so later calls do nothing until showLock builds a new view.
            lockView = null;
        }
    }

    public final void goHome() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        // The overlay comes down after home is launched. Covering the app again takes a new
        // ACTION_SHOW_LOCK.
        hideLock();
    }

    public class LockPatternListener implements PatternView.PatternListener {
        @Override
        public void onPatternStart() {
            // Cancels a clear still pending from a wrong attempt, so it cannot wipe the pattern
            // now being drawn.
            patternView.removeCallbacks(patternView.clearRunnable);
            patternView.setDisplayMode(PatternView.DisplayMode.Correct);
        }

        @Override
        public void onPatternCleared() {
        }

        @Override
        public void onPatternDetected(List<PatternView.PatternCell> pattern) {
            // Compares the view's string form of the pattern with the saved patternKey. A null key
            // never matches.
            if (patternView.getPatternString().equals(lockSettings.patternKey)) {
                hideLock();
            } else {
                messageView.setText(R.string.a10_wrong_pattern);
                patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                // The wrong pattern stays in Wrong mode for one second, then clearRunnable resets
                // it. Drawing again before that cancels the reset.
                patternView.postDelayed(patternView.clearRunnable, 1000);
            }
        }
    }

    public class LockPasswordListener implements PasswordView.PasswordListener {
        @Override
        public void onStart() {
            messageView.setText(lockSettings.lockMessage);
        }

        @Override
        public void onPasswordEntered(String password) {
            // A null key counts as empty. With key "1234", entering "12" only shows it, "1234"
            // unlocks, and "1235" reaches length 4 and is rejected.
            String key = lockSettings.passwordKey == null ? "" : lockSettings.passwordKey;
            if (password.equals(key)) {
                hideLock();
            } else if (password.length() >= key.length()) {
                // As long as the saved password and still not it: start again.
                messageView.setText(R.string.a10_wrong_password);
                // The pad's buffer and the display are both cleared, so the next digit starts a
                // new entry.
                passwordView.setPassword("");
                passwordDisplay.setText("");
            } else {
                passwordDisplay.setText(password);
            }
        }

        @Override
        public void onPasswordDeleted() {
            // Refreshed from the pad, which holds the entry as it stands after the deletion.
            passwordDisplay.setText(passwordView.getPassword());
        }

        @Override
        public void onPasswordCleared() {
            passwordDisplay.setText("");
        }

        @Override
        public void onPasswordVerified() {
        }

        @Override
        public void onPasswordCancelled() {
        }
    }
}

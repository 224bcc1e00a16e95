/*
 * On click, opens the system usage-access settings screen and lays a hint layout over it as a
 * non-focusable overlay window, which a Handler removes after 4000 ms. If no activity handles the
 * usage-access intent, the general settings screen opens instead with the same hint, and if that
 * overlay fails, activity.showOverlayPermissionDialog is called. Both launches use request code
 * 1010, so the activity gets one code back whichever screen opened.
 */
package app.ads.lock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.DefaultAppLockActivity;

import app.util.DebugLog;

public class UsageAccessClickListener implements View.OnClickListener {

    public final DefaultAppLockActivity activity;

    /** From Android 8 an app may lay a window over others only as an application overlay. */
    private static final int OVERLAY = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;

    public UsageAccessClickListener(DefaultAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack
            // and the recents list once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivityForResult(intent, 1010);
            // Show a hint overlay above the settings screen for a few seconds
            try {
                LayoutInflater inflaterView = (LayoutInflater) activity.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View viewGroup = inflaterView.inflate(R.layout.app_usage_permission, null);
                // FLAG_NOT_FOCUSABLE keeps key input going to the settings screen rather than to
                // the hint window.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                // addView can throw, for example when the overlay window type is not permitted;
                // the surrounding catch logs it, so the settings screen stays open and the dialog
                // below is still dismissed.
                wm.addView(viewGroup, params);
                // wm and viewGroup are effectively final, which lets this anonymous Runnable
                // capture them for the delayed removal.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // removeView throws IllegalArgumentException when the view is no
                            // longer attached, and that exception is swallowed here.
                            wm.removeView(viewGroup);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                }, 4000);

            } catch (Exception e) {
                Log.e("DefaultAppLockActivity", "--getUsagePermission" + e.getMessage());
            }
            // Reached only after the usage-access screen launched; in the
            // ActivityNotFoundException branch the permission dialog is not dismissed.
            activity.permissionDialog.dismiss();

        } catch (ActivityNotFoundException ex) {
            // Usage access settings are unavailable, open the general settings instead
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1010);
            try {
                LayoutInflater inflaterView = (LayoutInflater) activity.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View viewGroup = inflaterView.inflate(R.layout.app_usage_permission, null);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                wm.addView(viewGroup, params);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            wm.removeView(viewGroup);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                }, 4000);

            } catch (Exception e) {
                // If the hint cannot be shown over general settings, the overlay permission dialog is
                // shown instead.
                activity.showOverlayPermissionDialog(activity, true);
                Log.e("DefaultAppLockActivity", "--getUsagePermission" + e.getMessage());
            }

        } catch (Exception e) {
            // Any other failure from the launch or from dismissing the dialog is logged with its
            // stack trace, and nothing else is done.
            Log.e("DefaultAppLockActivity", DebugLog.newMessage("startActivity exception ACTION_USAGE_ACCESS_SETTINGS")
                    .append(e.getMessage())
                    .toString());
            e.printStackTrace();
        }
    }
}

package c.d.a.a;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Statements shared by several app methods, kept as one static method each under the names the
 * callers use.
 */
public final class a_2 {

    private a_2() {
    }

    public static void g0(String message, boolean value, String tag) {
        Log.d(tag, message + value);
    }

    /**
     * Loads a native ad into the frame and returns the string of nextResId, the unit id of the
     * next load in a chain.
     */
    public static String q(Activity activity, String unitId, FrameLayout frame, int nextResId) {
        c.k.f.w.f0.h_2.C(activity, unitId, frame);
        return activity.getResources().getString(nextResId);
    }

    public static StringBuilder P(String text) {
        return new StringBuilder().append(text);
    }

    public static void Z(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * The window background, then show; the dialog is shown nowhere else.
     */
    public static void a0(int color, Window window, Dialog dialog) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.show();
    }

    public static void c0(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static boolean q0(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }
}

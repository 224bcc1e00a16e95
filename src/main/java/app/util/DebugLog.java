package app.util;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

/**
 * Small window, text-field and logging helpers shared by the screens. Callers pass 0 as the
 * colour, so dialog windows get a transparent background behind their own rounded layouts.
 */
public class DebugLog {

    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Centres the dialog on its background and shows it; callers do not show it themselves.
     */
    public static void showDialog(int color, Window window, Dialog dialog) {
        setWindowBackground(color, window);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Too short for a vault password: the other lock screens take 4 characters at least.
     */
    public static boolean isInvalidPassword(EditText editText) {
        return editText.getText().toString().trim().length() < 4;
    }

    /**
     * Puts the cursor after the text. It leaves the soft keyboard as it is: callers run it after
     * every setText and input-type change.
     */
    public static void showKeyboard(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public static void log(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }

    public static StringBuilder newMessage(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}

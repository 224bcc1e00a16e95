package app.ads.lock;

import com.google.gson.reflect.TypeToken;
import com.midaza.safefolder.securefolder.appLock.ChangeThemeActivity;
import com.midaza.safefolder.securefolder.model.Theme;

import java.util.ArrayList;

/**
 * TypeToken subclass capturing ArrayList<Theme> so Gson can parse a list of Theme; the activity
 * argument is unused.
 */
public class ChangeThemeTypeToken extends TypeToken<ArrayList<Theme>> {

    public ChangeThemeTypeToken(ChangeThemeActivity activity) {
    }
}

package app.ads.lock;

import com.google.gson.reflect.TypeToken;
import com.midaza.safefolder.securefolder.appLock.ChangeThemeActivity;
import com.midaza.safefolder.securefolder.model.Theme;

import java.util.ArrayList;

/**
 * Same as ChangeThemeTypeToken: captures ArrayList<Theme> for Gson list parsing, and its
 * constructor ignores the activity it receives.
 */
public class ChangeThemeTypeTokenAlt extends TypeToken<ArrayList<Theme>> {

    public ChangeThemeTypeTokenAlt(ChangeThemeActivity activity) {
    }
}

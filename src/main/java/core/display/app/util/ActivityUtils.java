package core.display.app.util;

import android.app.Activity;

import app.ads.FacebookAdHelper;

public class ActivityUtils {

    /**
     * The toolbar titled with a string resource. The third argument is the same activity and is
     * not needed.
     */
    public static void setActivityTitle(Activity activity, int titleRes, Activity same) {
        FacebookAdHelper.setupToolbar(activity, activity.getString(titleRes));
    }
}

// Stands in for MaterialShowcaseView's PrefsManager (MaterialShowcaseView, not served).
package n.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers how far a single-use showcase or sequence got: its position, or -1 once it has fired.
 */
public class l_2 {
    private static final int FIRED = -1;

    private final SharedPreferences prefs;
    private final String key;

    public l_2(Context context, String showcaseId) {
        prefs = context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
        key = "status_" + showcaseId;
    }

    boolean hasFired() {
        return getSequenceStatus() == FIRED;
    }

    void setFired() {
        setSequenceStatus(FIRED);
    }

    int getSequenceStatus() {
        return prefs.getInt(key, 0);
    }

    void setSequenceStatus(int status) {
        prefs.edit().putInt(key, status).apply();
    }
}

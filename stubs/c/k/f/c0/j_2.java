// Stands in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served).
package c.k.f.c0;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote ad settings. Nothing is fetched: the values are those the config server would serve
 * for each placement, and a key without one reads as "", never null.
 */
public class j_2 {
    private final Map<String, String> values = new HashMap<>();

    public j_2() {
        values.put("banner", "admob");
        values.put("interstitial", "admob");
        values.put("interstitial_home", "admob");
        values.put("interstitial_app_loading", "admob");
        values.put("native_splash", "admob");
        values.put("square_ads", "admob_banner");
    }

    /**
     * Fetch and activate. The task completes at once: nothing new was fetched, so no value changed
     * and its result is false.
     */
    public Task<Boolean> a() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public String b(String key) {
        return getString(key);
    }

    public String getString(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }
}

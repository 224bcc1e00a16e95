package app.ads;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The network of the interstitial to show on Back: config listeners store the last
 * "interstitial" remote-config value, and onBackPressed reads it. Its instances are the shared
 * preferences wrapper.
 */
public class AdConfigHelper extends AppPreferences {

    private static final String KEY_INTERSTITIAL_NETWORK = "pref_interstitial_network";

    public AdConfigHelper(Context context) {
        super(context);
    }

    /**
     * Never null: "admob" until a config listener has stored a value.
     */
    public static String getAdNetwork(Context context) {
        String network = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_INTERSTITIAL_NETWORK, null);
        return network != null ? network : "admob";
    }

    /**
     * apply() updates the in-memory preferences at once, so a read right after sees the value.
     */
    public static void setInterstitialType(Context context, String network) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_INTERSTITIAL_NETWORK, network).apply();
    }
}

package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.midaza.safefolder.securefolder.R;

/**
 * The default SharedPreferences under R.string keys. One editor is shared by every put, so a run
 * of puts is stored by a single apply() (or by the commit() a caller chains on the editor).
 */
public class AppPreferences {

    private static final String KEY_PASSWORD_LOCK = "pref_is_password_lock";
    private static final String KEY_PIN_LOCK = "pref_is_pin_lock";
    private static final String KEY_PATTERN_LOCK = "pref_is_pattern_lock";
    private static final String KEY_FINGERPRINT = "pref_is_fingerprint_enabled";
    private static final String KEY_INTRUDER = "pref_is_intruder_enabled";
    private static final String KEY_APP_ICON_HIDDEN = "pref_is_app_icon_hidden";
    private static final String KEY_LOCK_ENABLED = "pref_is_lock_enabled";

    public final Context context;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = sharedPreferences.edit();
    }

    public String getString(int key) {
        return sharedPreferences.getString(context.getString(key), null);
    }

    public int getInt(int key, int defValue) {
        return sharedPreferences.getInt(context.getString(key), defValue);
    }

    public Boolean getBoolean(int key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(int key, boolean defValue) {
        return sharedPreferences.getBoolean(context.getString(key), defValue);
    }

    public SharedPreferences.Editor putString(int key, String value) {
        return editor.putString(context.getString(key), value);
    }

    public SharedPreferences.Editor put(int key, int value) {
        return editor.putInt(context.getString(key), value);
    }

    public SharedPreferences.Editor put(int key, boolean value) {
        return editor.putBoolean(context.getString(key), value);
    }

    public SharedPreferences.Editor edit() {
        return editor;
    }

    public void apply() {
        editor.apply();
    }

    /**
     * 2 for a pattern app lock, 1 (password) for anything else.
     */
    public int getLockMode() {
        String lockType = getString(R.string.pref_key_lock_type);
        return context.getString(R.string.pref_val_lock_type_pattern).equals(lockType) ? 2 : 1;
    }

    /**
     * True while the app lock has neither a password nor a pattern.
     */
    public boolean isAppLockNotSet() {
        return TextUtils.isEmpty(getString(R.string.pref_key_password))
                && TextUtils.isEmpty(getString(R.string.pref_key_pattern));
    }

    /**
     * Set once the default apps were locked after the first app-lock set-up.
     */
    public boolean isDefaultAppLockSet() {
        return sharedPreferences.getBoolean(KEY_LOCK_ENABLED, false);
    }

    public static void setLockEnabled(Context context, boolean enabled) {
        setFlag(context, KEY_LOCK_ENABLED, enabled);
    }

    // The vault's lock type: the set-up screens turn one on and the other two off.

    public static boolean isPasswordLock(Context context) {
        return getFlag(context, KEY_PASSWORD_LOCK);
    }

    public static void setPasswordLockEnabled(Context context, Boolean enabled) {
        setFlag(context, KEY_PASSWORD_LOCK, enabled);
    }

    public static boolean isPinLock(Context context) {
        return getFlag(context, KEY_PIN_LOCK);
    }

    public static void setPinLockEnabled(Context context, Boolean enabled) {
        setFlag(context, KEY_PIN_LOCK, enabled);
    }

    public static boolean isPatternLock(Context context) {
        return getFlag(context, KEY_PATTERN_LOCK);
    }

    public static void setPatternLockEnabled(Context context, Boolean enabled) {
        setFlag(context, KEY_PATTERN_LOCK, enabled);
    }

    // What has been set up, under the literal keys the lock screens write.

    public static boolean isPasswordSet(Context context) {
        return !TextUtils.isEmpty(prefs(context).getString("pref_password", ""));
    }

    public static boolean isPatternSet(Context context) {
        return !TextUtils.isEmpty(prefs(context).getString("pref_key_pattern", ""));
    }

    public static boolean isSecurityQuestionSet(Context context) {
        return !TextUtils.isEmpty(prefs(context).getString("pref_security_question", ""));
    }

    public static boolean isFirstPasswordSet(Context context) {
        return getFlag(context, "pref_is_first_password_set");
    }

    /**
     * On until the Security settings turn it off: the first start goes on from the new password to
     * the security question only while a lock method is on, and a later start then asks to unlock.
     */
    public static boolean isFingerprintEnabled(Context context) {
        return prefs(context).getBoolean(KEY_FINGERPRINT, true);
    }

    public static void setFingerprintEnabled(Context context, boolean enabled) {
        setFlag(context, KEY_FINGERPRINT, enabled);
    }

    /**
     * A wrong unlock takes a front-camera photo while this is on.
     */
    public static boolean isIntruderSelfieEnabled(Context context) {
        return getFlag(context, KEY_INTRUDER);
    }

    public static void setIntruderEnabled(Context context, boolean enabled) {
        setFlag(context, KEY_INTRUDER, enabled);
    }

    /**
     * The launcher icon is hidden and the vault opens by dialling its password.
     */
    public static boolean isLockedFolder(Context context) {
        return getFlag(context, KEY_APP_ICON_HIDDEN);
    }

    public static void setAppIconHidden(Context context, Boolean hidden) {
        setFlag(context, KEY_APP_ICON_HIDDEN, hidden);
    }

    /**
     * The browser's home link; empty until one is saved.
     */
    public static String getSavedUrl(Context context) {
        return prefs(context).getString("pref_default_link", "");
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static boolean getFlag(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    private static void setFlag(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}

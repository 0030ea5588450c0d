package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Locale;

/**
 * The secure session's small stored values: the settings the server gives it, the id of the key
 * in use, and the outcome and count of the last key operation.
 */
public final class SecureStore {
    private static final String PREFS_NAME = "secure_store";
    private static final String KEY_PREFIX_SETTING = "setting.";
    private static final String KEY_ID = "key_id";
    private static final String KEY_STATUS = "status";
    private static final String KEY_COUNT = "count";

    private SecureStore() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Keeps the settings the server sent for the secure session. */
    public static void init(ConfigSource settings) {
        SharedPreferences.Editor editor = prefs().edit();
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(KEY_PREFIX_SETTING + key, settings.getString(key));
        }
        editor.apply();
    }

    /** Keeps the id of the key the server registered for this device. */
    public static void saveKey(String keyId) {
        prefs().edit().putString(KEY_ID, keyId).apply();
    }

    /** Same as saveKey; the session stores the label of a renewed key under this name. */
    public static void setKey(String keyId) {
        saveKey(keyId);
    }

    /** The id of the device's key, or null before one was registered. */
    public static String getKey() {
        return prefs().getString(KEY_ID, null);
    }

    /** Keeps the outcome code of the last key operation (100 for success). */
    public static void logValue(int status) {
        prefs().edit().putInt(KEY_STATUS, status).apply();
    }

    public static void saveCount(int count) {
        prefs().edit().putInt(KEY_COUNT, count).apply();
    }

    /** Fills the label pattern with the two values. */
    public static String loadResource(String pattern, String first, String second) {
        return String.format(Locale.UK, pattern, first, second);
    }
}

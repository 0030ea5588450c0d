/*
 * Wraps one private SharedPreferences file named by ErrorMessages.PREFS_FILE and adds typed reads
 * and writes. put and get pick the SharedPreferences method from the runtime type of the value or
 * default, covering Boolean, Float, Integer, String and Long. Every write here goes through
 * commit, so it completes before the method returns and reports success as a boolean. track saves
 * three entries for each screen name.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PrefsStore {

    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_URL_SUFFIX = "_url";
    private static final String KEY_CODE_SUFFIX = "_code";
    private static final String KEY_DESCRIPTION_SUFFIX = "_description";

    private SharedPreferences prefs;
    private Context context;

    public PrefsStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(ErrorMessages.PREFS_FILE.text(), Context.MODE_PRIVATE);
    }

    public int prefsHashCode() {
        return prefs.hashCode();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public boolean clearAll() {
        // Removes every key in this file, including keys not written through this class.
        return prefs.edit().clear().commit();
    }

    /**
     * A null value or any other type writes nothing and returns false; otherwise commit's result
     * is returned, so put("count", 3) takes the putInt branch.
     */
    public Boolean put(String k, Object v) {

        SharedPreferences.Editor editor = prefs.edit();
        if (v instanceof Boolean) {
            editor.putBoolean(k, (Boolean) v);
        } else if (v instanceof Float) {
            editor.putFloat(k, (Float) v);
        } else if (v instanceof Integer) {
            editor.putInt(k, (Integer) v);
        } else if (v instanceof String) {
            editor.putString(k, (String) v);
        } else if (v instanceof Long) {
            editor.putLong(k, (Long) v);
        } else {
            return false;
        }
        return editor.commit();
    }

    public boolean contains(String k) {
        return prefs.contains(k);
    }

    @Override
    public boolean equals(Object other) {
        return prefs.equals(other);
    }

    /**
     * The default's type picks the getter, so get("count", 0L) reads a long; a null or other
     * default returns null without reading, and a stored value of another type makes
     * SharedPreferences throw ClassCastException.
     */
    public Object get(String k, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(k, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(k, (Float) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(k, (Integer) defaultValue);
        } else if (defaultValue instanceof String) {
            return prefs.getString(k, (String) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(k, (Long) defaultValue);
        }

        return null;
    }

    /** Same as get: some callers read under this name. */
    public Object getValue(String k, Object defaultValue) {
        return get(k, defaultValue);
    }

    public boolean removeKey(String key) {
        return prefs.edit().remove(key).commit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean putInt(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    /** Whether the customer's devices may be linked with mobile payments, as last stored. */
    public boolean isEnabled() {
        // A key never stored reads as false.
        return prefs.getBoolean(KEY_ENABLED, false);
    }

    /** Keeps the last page error of a screen under its name: the address, the code and the description. */
    public void track(ItemDetails details) {
        // Keys are the title plus a suffix, so a title of Login gives Login_url, Login_code and
        // Login_description; tracking the same title again overwrites all three.
        prefs.edit()
                .putString(details.getTitle() + KEY_URL_SUFFIX, details.getSubtitle())
                .putInt(details.getTitle() + KEY_CODE_SUFFIX, details.getCount())
                .putString(details.getTitle() + KEY_DESCRIPTION_SUFFIX, details.getSummary())
                .commit();
    }
}

package app.ui;

import java.util.HashMap;
import java.util.Map;

/** Process-wide values that a finished flow leaves for the screens after it (status, payee count, message). */
public final class SystemConfig {
    private static final Map<String, String> values = new HashMap<>();

    private SystemConfig() {
    }

    public static void set(String key, String value) {
        values.put(key, value);
    }
}

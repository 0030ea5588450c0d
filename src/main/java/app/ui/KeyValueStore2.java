/*
 * Contract for a string key-value store with put and get, clearing, an emptiness check, a
 * conditional save that returns a boolean, and start.
 */
package app.ui;

public interface KeyValueStore2 {
    void clearAll();

    String getString(String key);

    boolean saveIfPresent(String key, String value, String defaultValue);

    boolean isEmpty();

    void put(String key, String value);

    void start();
}

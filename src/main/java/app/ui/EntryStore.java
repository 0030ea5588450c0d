/*
 * Declares storing an object under a key and replacing the value held under a key.
 */
package app.ui;

public interface EntryStore {
    void putEntry(String key, Object item);

    void replaceEntry(String key, Object newValue);
}

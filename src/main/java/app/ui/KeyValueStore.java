/*
 * Declares loading a string map from encrypted content with a key, and saving such a map.
 */
package app.ui;

import java.util.HashMap;

public interface KeyValueStore {
    HashMap<String, String> loadEntries(String encryptionKey, String encryptedContent);
    void saveEntries(HashMap<String, String> data);
}

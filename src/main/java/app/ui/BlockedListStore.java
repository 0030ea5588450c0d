/*
 * Loads, saves and clears string-to-string maps of blocked entries.
 */
package app.ui;

import java.util.HashMap;

public interface BlockedListStore extends Marker19 {

    HashMap<String, String> loadBlockedList(String filename);

    void saveBlockedList(HashMap<String, String> map);

    void clearBlockedList(HashMap<String, String> map);

}

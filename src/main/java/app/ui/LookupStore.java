/*
 * Extends BaseView2 with loading a string map for a key and storing a string map.
 */
package app.ui;

import java.util.HashMap;

public interface LookupStore extends BaseView2 {

    HashMap<String, String> loadLookup(String key);

    void storeLookup(HashMap<String, String> response);
}

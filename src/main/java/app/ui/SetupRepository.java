package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Keeps the setups SetupActivity arranges: each setup is an ordered list of entries saved under its
 * id, and the id of the one in use is remembered so that the screen opens on it again.
 */
public class SetupRepository {

    private static final String PREFS_NAME = "setups";
    private static final String KEY_CURRENT = "current_setup";
    private static final String KEY_ITEMS_PREFIX = "setup_items_";

    private final SharedPreferences prefs;

    public SetupRepository(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The setup in use; one is made the first time it is asked for. */
    public Setup getCurrentSetup() {
        String id = prefs.getString(KEY_CURRENT, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_CURRENT, id).apply();
        }
        return new Setup(id);
    }

    public ArrayList<String> loadItems(String setupId) {
        ArrayList<String> items = new ArrayList<>();
        String stored = prefs.getString(KEY_ITEMS_PREFIX + setupId, null);
        if (stored == null) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                items.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A damaged list is dropped rather than shown half read.
            items.clear();
        }
        return items;
    }

    public void saveItems(String setupId, ArrayList<String> items) {
        JSONArray array = new JSONArray();
        for (String item : items) {
            array.put(item);
        }
        prefs.edit().putString(KEY_ITEMS_PREFIX + setupId, array.toString()).apply();
    }

    /** Adds the entries the setup does not hold yet at its end, keeping the order already chosen. */
    public ArrayList<String> mergeItems(String setupId, ArrayList<String> offered) {
        ArrayList<String> items = loadItems(setupId);
        if (offered != null) {
            for (String item : offered) {
                if (item != null && !items.contains(item)) {
                    items.add(item);
                }
            }
            saveItems(setupId, items);
        }
        return items;
    }

    /** Moves the entry at fromPosition to toPosition; positions count from 1. */
    public void updateOrder(String setupId, int fromPosition, int toPosition) {
        ArrayList<String> items = loadItems(setupId);
        int from = fromPosition - 1;
        int to = toPosition - 1;
        if (from < 0 || from >= items.size() || to < 0 || to >= items.size() || from == to) {
            return;
        }
        items.add(to, items.remove(from));
        saveItems(setupId, items);
    }
}

package app.ui;

import java.util.ArrayList;

/**
 * A list of records the server returned for the signed-in user (cards, devices or blocked
 * entries), with a second list of extra records and a flag saying whether the list is in use.
 */
public class MediaSettings {
    private static final String KEY_ITEMS = "items";
    private static final String KEY_EXTRAS = "extras";
    private static final String KEY_ENABLED = "enabled";

    private final ArrayList<TransferRecord> items;
    private final ArrayList<TransferRecord> extras;
    private final boolean enabled;

    /** An empty list, handed to listeners when the answer failed. */
    public MediaSettings() {
        this(new ConfigSource());
    }

    public MediaSettings(ConfigSource source) {
        items = toRecords(source.getArray(KEY_ITEMS));
        extras = toRecords(source.getArray(KEY_EXTRAS));
        enabled = source.getBoolean(KEY_ENABLED, false);
    }

    private static ArrayList<TransferRecord> toRecords(ConfigArray array) {
        ArrayList<TransferRecord> records = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                ConfigSource entry = array.getEntry(i);
                if (entry != null) {
                    records.add(new TransferRecord(entry));
                }
            }
        }
        return records;
    }

    public ArrayList<TransferRecord> getItems() {
        return items;
    }

    public ArrayList<TransferRecord> getExtras() {
        return extras;
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public int itemCount() {
        return items.size();
    }

    public boolean isEnabled() {
        return enabled;
    }

    // The card screen reads the list as its trackers.
    public ArrayList<TransferRecord> getTrackerList() {
        return getItems();
    }

    public int getTrackerCount() {
        return itemCount();
    }
}

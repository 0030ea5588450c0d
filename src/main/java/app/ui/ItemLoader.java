/*
 * Builds a list of FallbackDialog entries from one array of a ConfigSource, read once in the
 * constructor.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class ItemLoader {
    
    private List<FallbackDialog> items;
    
    public ItemLoader(ConfigSource jsonObject) {
        this.items = new ArrayList<FallbackDialog>();
        loadItems(jsonObject);
    }
    
    private void loadItems(ConfigSource obj) {
        addItems(obj.getArray(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0XFFFF9A47))));
    }
    
    /**
     * A null or empty array leaves the list empty, and null entries are skipped, so the list can
     * be shorter than the array.
     */
    private void addItems(ConfigArray stringList) {
        if (stringList != null) {
            if (stringList.length() <= 0) {
                return;
            }
            int count = stringList.length();
            int i = 0;
            while (i < count) {
                ConfigSource obj = stringList.getObject(i);
                if (obj != null) {
                    items.add(new FallbackDialog(obj));
                }
                i = i + 1;
            }
        }
    }
    
    /**
     * Returns the internal list itself, so changes made by callers show up here.
     */
    public List<FallbackDialog> getItems() {
        return items;
    }
}

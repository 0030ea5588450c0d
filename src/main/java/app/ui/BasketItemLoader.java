/*
 * Reads one array from a config source when constructed and turns each non-null object in it into
 * a BasketItem, keeping them in array order.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class BasketItemLoader {

    private List<BasketItem> items = new ArrayList<BasketItem>();
    public BasketItemLoader(ConfigSource src) {
        loadItems(src);
    }

    private void loadItems(ConfigSource jsonobject) {
        ConfigArray jsonarray = jsonobject.getArray(StringDecryptor.decryptPair("",
                (short) (RandomSource.nextInt() ^ 0xFFFFBC04), (short) (RandomSource.nextInt() ^ 0xFFFF9F6D)));
        addItems(jsonarray);
    }

    private void addItems(ConfigArray jsonarray) {
        // A missing or empty array leaves the list empty; null entries are skipped, so the list
        // can be shorter than the array.
        if (jsonarray != null && jsonarray.size() > 0) {
            int i = jsonarray.size();
            for (int j = 0; j < i; j++) {
                ConfigSource jsonobject = jsonarray.getObject(j);
                if (jsonobject != null) {
                    BasketItem outd = new BasketItem(jsonobject);
                    items.add(outd);
                }
            }
        }
    }

    /**
     * Returns the live list, so changes made by callers show up here too.
     */
    public List<BasketItem> getItems() {
        return items;
    }
}

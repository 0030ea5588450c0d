/*
 * Builds two FeedItem lists from arrays in a ConfigSource, one kept as groups and one as items. It
 * then maps each item's feed URL to the groups whose URL equals it. The constructor must run
 * readGroups before groupItems, because the grouping walks the groups list. A null array becomes
 * an empty list, so later loops need no null checks.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ItemIndex {
    private ArrayList items;
    private Map<String, ArrayList<FeedItem>> itemsByKey = new HashMap<>();
    private ArrayList groups;

    public ItemIndex(ConfigSource jsonObject) {
        readGroups(jsonObject.getArray(StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xffff9b83))));
        readItems(jsonObject.getArray(StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x1756))));
        groupItems();
    }

    /**
     * For each item, every group is scanned, so the cost is items times groups. With a feed URL of
     * u1 and group URLs u1, u2, u1, the entry for u1 holds groups 0 and 2. An item with no
     * matching group still gets an empty list. Items that share a feed URL overwrite each other's
     * entry with an identical list.
     */
    private void groupItems() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                FeedItem feedItem = (FeedItem)items.get(i);
                ArrayList<FeedItem> itemsGroup = new ArrayList<>();
                for (int j = 0; j < groups.size(); j++) {
                    FeedItem groupFeedItem = (FeedItem)groups.get(j);
                    if (feedItem.getFeedUrl().equals(groupFeedItem.getUrl())) {
                        itemsGroup.add(groupFeedItem);
                    }
                }
                itemsByKey.put(feedItem.getFeedUrl(), itemsGroup);
            }
        }
    }

    private void readItems(ConfigArray configArray) {
        if (configArray == null) {
            // A missing array gives an empty list rather than null, so getItems never returns
            // null.
            items = new ArrayList(0);
        } else {
            int size = configArray.size();
            items = new ArrayList(size);

            for (int i = 0; i < size; i++) {
                ConfigSource config = configArray.getObject(i);

                FeedItem feedItem = new FeedItem(config);
                items.add(feedItem);
            }
        }
    }

    private void readGroups(ConfigArray jsonArray) {
        if (jsonArray == null) {
            // Same rule as readItems: a missing array yields an empty groups list.
            groups = new ArrayList(0);
        } else {
            int size = jsonArray.size();
            groups = new ArrayList(size);

            for (int i = 0; i < size; i++) {
                ConfigSource config = jsonArray.getObject(i);

                FeedItem feedItem = new FeedItem(config);
                groups.add(feedItem);
            }
        }
    }

    public ArrayList<FeedItem> getItems() {
        return items;
    }

    /**
     * The live map is returned, so changes made by callers or by clearItemsByKey are seen by
     * everyone holding it.
     */
    public Map<String, ArrayList<FeedItem>> getItemsByKey() {
        return itemsByKey;
    }

    /**
     * After clearing, nothing in this class refills the map, because groupItems runs only from the
     * constructor.
     */
    public void clearItemsByKey() {
        itemsByKey.clear();
    }

    public ArrayList<FeedItem> getGroups() {
        return groups;
    }

    // The payment screen lists the feed's own items first and the grouped ones after them.
    public ArrayList<FeedItem> getActiveItems() {
        return items;
    }

    /**
     * Returns the same groups list object as getGroups, just as getActiveItems returns the list
     * from getItems.
     */
    public ArrayList<FeedItem> getQueuedItems() {
        return groups;
    }
}

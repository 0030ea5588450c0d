package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Reads the pending items of a session answer, one RequestBuilder4 each, as CursorMapper reads them from the database. */
public class ItemConverter implements ItemSource<ConfigSource> {
    // Keys of the item list and of each item's values, as the local server sends them.
    private static final String KEY_ITEMS = "items";

    @Override
    public List<RequestBuilder4> listItems(ConfigSource answer) {
        List<RequestBuilder4> items = new ArrayList<>();
        ConfigArray array = answer == null ? null : answer.getArray(KEY_ITEMS);
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.size(); i++) {
            ConfigSource item = array.getObject(i);
            if (item == null) {
                continue;
            }
            items.add(new RequestBuilder4()
                    .setTag(item.getStringOrNull("tag"))
                    .setOwner(item.getStringOrNull("owner"))
                    .setDescription(item.getStringOrNull("description"))
                    .setLevel(item.getInt("level", 0))
                    .setCategory(item.getStringOrNull("category"))
                    .setSummary(item.getStringOrNull("summary"))
                    .setPath(item.getStringOrNull("path"))
                    .setCaption(item.getStringOrNull("caption"))
                    .setNote(item.getStringOrNull("note"))
                    .setImageUrl(item.getStringOrNull("imageUrl"))
                    .setHost(item.getStringOrNull("host"))
                    .setIndex(item.getInt("index", i))
                    .setLink(item.getStringOrNull("link"))
                    .setLabel(item.getStringOrNull("label")));
        }
        return items;
    }
}

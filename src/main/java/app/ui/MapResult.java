package app.ui;

import java.util.ArrayList;

/**
 * The customer's personalised payment picture as the server answers it: whether pictures are on,
 * the picture itself (id, name, author, icon and the thumbnail token), the tags it may carry and
 * the reasons given with it.
 */
public class MapResult {
    private final boolean enabled;
    private final boolean selected;
    private final String id;
    private final String name;
    private final String author;
    private final String icon;
    private final String thumb;
    private final ArrayList<Category> tags = new ArrayList<>();
    private final ArrayList<String> items = new ArrayList<>();

    // Keys of the values that the local server sends with the picture.
    public MapResult(ConfigSource source) {
        this.enabled = source.getBoolean("enabled", false);
        this.selected = source.getBoolean("selected", false);
        this.id = source.getStringOrNull("id");
        this.name = source.getStringOrNull("name");
        this.author = source.getStringOrNull("author");
        this.icon = source.getStringOrNull("icon");
        this.thumb = source.getStringOrNull("thumb");
        if (source.has("tags")) {
            ConfigArray array = source.getArray("tags");
            for (int i = 0; i < array.size(); i++) {
                tags.add(new Category(array.getObject(i)));
            }
        }
        if (source.has("items")) {
            ConfigArray array = source.getArray("items");
            for (int i = 0; i < array.size(); i++) {
                items.add(array.getString(i));
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getIcon() {
        return icon;
    }

    public String getThumb() {
        return thumb;
    }

    public ArrayList<Category> getTags() {
        return tags;
    }

    public ArrayList<String> getItems() {
        return items;
    }
}

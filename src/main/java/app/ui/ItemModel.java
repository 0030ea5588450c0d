/*
 * Read-only holder for one selectable row: a title, a subtitle, a ServerConfig9 descriptor and
 * whether the row starts selected.
 */
package app.ui;

/**
 * Item model
 *
 */
public class ItemModel {
    private String title;
    private String subtitle;
    private ServerConfig9 descriptor;
    private boolean selected;

    /**
     * No argument is checked, so null strings or a null descriptor are stored and returned as
     * given.
     */
    public ItemModel(boolean selected, String title, String subtitle, ServerConfig9 descriptor) {
        this.selected = selected;
        this.title = title;
        this.subtitle = subtitle;
        this.descriptor = descriptor;
    }

    public String getTitle() {
        return title;
    }

    public ServerConfig9 getDescriptor() {
        return descriptor;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getSubtitle() {
        return subtitle;
    }

}

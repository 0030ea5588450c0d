/*
 * Mutable holder for a settings entry: visible, enabled and checked flags, a title and a list of
 * options. The constructor sets nothing, so the flags start false and the title and items start
 * null.
 */
package app.ui;

import java.util.ArrayList;

public class ConfigState {
    private boolean visible;
    private boolean enabled;
    private boolean checked;
    private String title;
    private ArrayList<Options> items;

    public ConfigState() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this state.
     */
    public ArrayList<Options> getItems() {
        return items;
    }

    public void setItems(ArrayList<Options> items) {
        this.items = items;
    }
}

/*
 * Plain data item holding a name, a label, a count and an enabled flag, ordered by name.
 */
package app.ui;

import org.json.JSONObject;

public class SelectableItem2 implements Comparable<SelectableItem2> {
    private int count;
    private boolean enabled = false;
    private String label;
    private String name;

    public SelectableItem2() {
    }

    /**
     * The JSON argument is never read, so every field keeps its default.
     */
    public SelectableItem2(JSONObject json) {
    }

    public SelectableItem2(String str) {
        this.name = str;
    }

    public SelectableItem2(String str, int i) {
        this.name = str;
        this.count = i;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public String getName() {
        return this.name;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public int compareTo(SelectableItem2 selectableItem2) {
        return this.name.compareTo(selectableItem2.name);
    }
}

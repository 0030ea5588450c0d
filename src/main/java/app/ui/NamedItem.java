/*
 * Selectable list entry holding a text, a position index and a selection flag, compared by text
 * regardless of case.
 */
package app.ui;

public class NamedItem {
    private boolean selected = false;
    private String text;
    /**
     * Stays 0 when the item is built without an index.
     */
    private int index;

    public NamedItem(String str, int index) {
        this.text = str;
        this.index = index;
    }

    public NamedItem(String str) {
        this.text = str;
    }

    public NamedItem() {

    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) { this.text = text; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public int getIndex() { return this.index; }

    public void setIndex(int index) { this.index = index; }


    public boolean isSelected() {return this.selected; }

    /**
     * Items are equal when their texts match ignoring case, whatever their index or selection. The
     * argument is cast straight to NamedItem.
     */
    @Override
    public boolean equals(Object obj) {
        NamedItem value = (NamedItem) obj;
        return this.text.equalsIgnoreCase(value.getText());
    }
}

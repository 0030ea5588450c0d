/*
 * Plain holder for one list row's data: an index, a title, a subtitle, a count and an optional
 * icon drawable. Callers fill it through the setters after construction and read back the title,
 * icon and count.
 */
package app.ui;

import android.graphics.drawable.Drawable;

public class ListRowItem {
    private int index;

    private String title;

    private String subtitle;

    private int count;

    private Drawable icon;

    /**
     * Index and count start at -1 rather than Java's default 0, and the title, subtitle and icon
     * start as null, so a row nobody has filled is told apart by these values.
     */
    public ListRowItem() {
        setIndex(-1);
        setCount(-1);
        setSubtitle(null);
        setIcon(null);
        setTitle(null);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }
}

/*
 * Groups MenuEntry items and a count for their ReviewTopupPresenter owner. Because the constructor
 * takes a raw List, element types are not checked.
 */
package app.ui;

import java.util.List;

 public class EntryGroup {
    public final ReviewTopupPresenter owner;
    public List<MenuEntry> entries;
    public int count;

    public EntryGroup(ReviewTopupPresenter owner, List entries, int count) {
        this.owner = owner;
        this.entries = entries;
        this.count = count;
    }
}

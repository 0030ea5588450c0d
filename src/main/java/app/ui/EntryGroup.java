package app.ui;

import java.util.List;

 public class EntryGroup {
    public final EntryOwner owner;
    public List<MenuEntry> entries;
    public int count;

    public EntryGroup(EntryOwner owner, List entries, int count) {
        this.owner = owner;
        this.entries = entries;
        this.count = count;
    }
}

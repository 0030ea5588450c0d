/*
 * Orders KeyValue3 items by name, ignoring case. The public constructor also takes a
 * SearchTextWatcher8 but stores only the owner.
 */
package app.ui;

import java.util.Comparator;

public class NameComparator3 implements Comparator<KeyValue3>

{
    public final CharityListActivity owner;
    private NameComparator3(CharityListActivity owner) {
        this.owner = owner;
    }
    public NameComparator3(CharityListActivity owner, SearchTextWatcher8 searchTextWatcher8) {
   this(owner);
    }
    @Override
    public int compare(KeyValue3 ben1, KeyValue3 ben2)
    {
        return ben1.getName().compareToIgnoreCase(ben2.getName());
    }
}//class

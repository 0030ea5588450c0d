package app.ui;

import java.util.Comparator;

public class NameComparator3 implements Comparator<Pair2>

{
    public final CharityListActivity owner;
    private NameComparator3(CharityListActivity owner) {
        this.owner = owner;
    }
    public NameComparator3(CharityListActivity owner, SearchTextWatcher8 searchTextWatcher8) {
   this(owner);
    }
    @Override
    public int compare(Pair2 ben1, Pair2 ben2)
    {
        return ben1.getName().compareToIgnoreCase(ben2.getName());
    }
}//class

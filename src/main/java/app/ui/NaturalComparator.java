package app.ui;

import java.util.Comparator;

public final class NaturalComparator implements Comparator<Object> {
    @Override
    public int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }
}

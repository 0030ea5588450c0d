/*
 * Sorts the given list in place with the comparator passed to the constructor and returns that
 * same list object, so it can be used wherever a ThrowingFunction over lists is expected.
 */
package app.ui;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ListSorter<T> implements ThrowingFunction<List<T>, List<T>> {
    private final Comparator<? super T> comparator;

	/**
	 * Constructor for ListSorter.
	 * @param comparator provides sorting rules.
	 */
    public ListSorter(
        Comparator<? super T> comparator
    ) {
        this.comparator = comparator;
    }

    @Override
    public List<T> apply(
        List<T> list
    ) {
        Collections.sort(list, comparator);
        return list;
    }
}

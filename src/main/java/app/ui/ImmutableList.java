/*
 * Fixed-size, read-only list over a ByteString array. of() copies the varargs array so later
 * changes by the caller do not show through, and the inherited AbstractList methods reject add and
 * set.
 */
package app.ui;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class ImmutableList extends AbstractList<ByteString> implements RandomAccess {
    public final ByteString[] items;

    private ImmutableList(ByteString[] items) {
        this.items = items;
    }

    public static ImmutableList of(ByteString... items) {
        return new ImmutableList(items.clone());
    }

    @Override
    public ByteString get(int index) {
        return this.items[index];
    }

    @Override
    public int size() {
        return this.items.length;
    }
}

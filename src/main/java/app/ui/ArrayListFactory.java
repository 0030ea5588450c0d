/*
 * Supplies a new, empty ArrayList presized to the stored capacity on each call, for use wherever a
 * Callable buffer supplier is expected.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ArrayListFactory<T> implements Callable<List<T>> {
    public final int capacity;

    public ArrayListFactory(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public List<T> call() throws Exception {
        return new ArrayList(capacity);
    }
}

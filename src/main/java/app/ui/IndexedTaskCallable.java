/*
 * Holds an Observable and an index, and calls replay with that index only when call runs,
 * returning the result unchanged.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class IndexedTaskCallable implements Callable {
    public final Observable factory;
    public final int index;

    public IndexedTaskCallable(Observable factory, int index) {
        this.factory = factory;
        this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ObservableBase2 call() {
        return factory.replay(index);
    }
}

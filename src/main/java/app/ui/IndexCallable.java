/*
 * Each call builds a new CappedSubscriber from the same stored index.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class IndexCallable implements Callable {
    public final int index;

    public IndexCallable(int index) {
        this.index = index;
    }

    @Override
    public StreamSubscriber call() {
        return new CappedSubscriber<>(index);
    }
}

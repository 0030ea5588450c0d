/*
 * Wraps an Observable so that each call() returns the result of calling replay() on that same
 * source, wherever a Callable is expected.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class DataCallable implements Callable {
    public final Observable source;

    public DataCallable(Observable dataSource) {
        source = dataSource;
    }


    @Override
    public ObservableBase2 call() {
        return source.replay();
    }
}

package app.ui;

import java.util.concurrent.Callable;

/**
 * Defers source.replay(index) until call is invoked, so the replay is made by whoever runs this
 * Callable, once for each call.
 */
public final class IndexedCallable implements Callable {
    public final Flowable source;
    public final int index;

    public IndexedCallable(Flowable source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public BaseObservable call() {
        return source.replay(index);
    }
}

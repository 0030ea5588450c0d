/*
 * Each call invokes replay on the stored Flowable and returns the resulting BaseObservable.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final Flowable source;

    public ResultCallable(Flowable source2) {
        this.source = source2;
    }

    @Override
    public BaseObservable call() {
        return this.source.replay();
    }
}

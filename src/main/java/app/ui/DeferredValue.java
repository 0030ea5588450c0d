/*
 * Observable that, on each subscription, wraps this instance and the subscribing observer in a
 * ValueCallTask and hands it to the source's onResult. The callable and value are kept as public
 * fields where that task can read them.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class DeferredValue<T> extends Observable3<T> {

    public final ResultListener32 source;
    public final T value;
    public final Callable<? extends T> callable;

    public DeferredValue(ResultListener32 source, Callable<? extends T> callable, T value) {
        this.source   = source;
        this.value    = value;
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        source.onResult(new ValueCallTask(this, observer));
    }

}

/*
 * Maps each upstream item to an Iterable and emits the elements it yields. A Callable source gets
 * a shortcut: its single value is fetched synchronously, and a null value completes at once.
 * Otherwise the mapped iterator is emitted directly through IterableObservable. Any other source
 * is subscribed with a FlatIterableSubscriber using the given prefetch.
 */
package app.ui;

import java.util.Iterator;
import java.util.concurrent.Callable;

public final class FlatMapIterable<T, R> extends SourceWrapper2<T, R> {

    public final ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper;

    public final int prefetch;

    public FlatMapIterable(Publisher2<T> source, ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper, int prefetch) {
        super(source);
        this.mapper = mapper;
        this.prefetch = prefetch;
    }

    @Override
    public void subscribeActual(Subscriber2<? super R> s) {
        if (source instanceof Callable) {
            T t;

            try {
                t = ((Callable<T>)source).call();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                // Failures from call or from the mapper reach the subscriber as an error signal
                // through EmptySubscription.
                EmptySubscription.error(ex, s);
                return;
            }

            if (t == null) {
                EmptySubscription.complete(s);
                return;
            }

            Iterator<? extends R> it;

            try {
                it = mapper.apply(t).iterator();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                EmptySubscription.error(ex, s);
                return;
            }

            IterableObservable.subscribeIterator(s, it);
            return;
        }
        source.subscribe(new FlatIterableSubscriber<>(s, mapper, prefetch));
    }
}

/*
 * Observable that combines the latest items of several sources through a combiner function. All
 * sources from the Iterable are collected into an array first. Then zero sources complete at once,
 * one source is mapped directly, and two or more are driven by a ZipCoordinator2 with one inner
 * subscriber per source.
 */
package app.ui;

import java.util.Arrays;

public final class ZipCombineObservable<T, R> extends Observable2<R> {
    public final Iterable<? extends Source<? extends T>> sources;
    public final ThrowingFunction<? super Object[], ? extends R>       combiner;

    public ZipCombineObservable(Iterable<? extends Source<? extends T>> iterable,
                                ThrowingFunction<? super Object[], ? extends R> function) {
        this.sources = iterable;
        this.combiner = function;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super R> observer) {
        // Starts with room for 8 sources and grows by about a quarter when full: 8 becomes 10,
        // then 12, then 15.
        Source<? extends T>[] sourceArray = new Source[8];
        int count = 0;

        try {
            for (Source<? extends T> source : sources) {
                if (count == sourceArray.length) {
                    sourceArray = Arrays.copyOf(sourceArray, (count >> 2) + count);
                }
                int next = count + 1;
                sourceArray[count] = source;
                count = next;
            }
        } catch (Throwable th) {
            // Fatal errors from iterating the sources are rethrown; any other error is sent to the
            // observer and nothing is subscribed.
            ExceptionUtils.rethrowFatal(th);
            ErrorDispatcher2.error(th, observer);
            return;
        }

        if (count == 0) {
            // With no sources the observer is completed and the combiner is never called.
            ErrorDispatcher2.complete(observer);
        } else if (count == 1) {
            // A single source needs no coordinator. Its items are mapped through a function built
            // from this observable.
            sourceArray[0].subscribe(new MapSubscriber2(observer, new SingleArgFunction(this)));
        } else {

            ZipCoordinator2 subscriber=new ZipCoordinator2<T,R>(observer, count, combiner);
            // The observer gets the coordinator before any source is subscribed, so it can dispose
            // it early.
            observer.onSubscribe(subscriber);
            for (int i = 0; i < count; i++) {
                // Once the coordinator is disposed, the remaining sources are not subscribed.
                if (subscriber.isDisposed2()) {
                    return;
                }
                sourceArray[i].subscribe(subscriber.subscribers[i]);
            }
        }
    }
}

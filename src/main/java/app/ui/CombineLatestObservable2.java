/*
 * Joins a primary source with other sources, given as an array or as an iterable, and emits the
 * combiner's results to the observer. A coordinator is subscribed to the other sources and then to
 * the primary one.
 */
package app.ui;

import java.util.Arrays;

public final class CombineLatestObservable2<T, R> extends AbstractSource<T, R> {
    public final ThrowingFunction<? super Object[], R> combiner;
    public final Source2<?>[] sources;
    public final Iterable<? extends Source2<?>> sourceIterable;

    public CombineLatestObservable2(Source2<T> source, Iterable<? extends Source2<?>> sourceIterable, ThrowingFunction<? super Object[], R> combiner) {
        super(source);
        this.sources = null;
        this.sourceIterable = sourceIterable;
        this.combiner = combiner;
    }

    public CombineLatestObservable2(Source2<T> source, Source2<?>[] sourceArray, ThrowingFunction<? super Object[], R> function) {
        super(source);
        this.sources = sourceArray;
        this.sourceIterable = null;
        this.combiner = function;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        int i;
        Source2<?>[] sources = this.sources;
        if (sources == null) {
            // The size of an iterable is unknown, so its sources are collected into an array of 8
            // slots that grows by half when full, for example 8 to 12 to 18.
            sources = new Source2[8];
            try {
                i = 0;
                for (Source2<?> observable2 : this.sourceIterable) {
                    if (i == sources.length) {
                        sources = Arrays.copyOf(sources, (i >> 1) + i);
                    }
                    int i2 = i + 1;
                    sources[i] = observable2;
                    i = i2;
                }
            } catch (Throwable th) {
                // Fatal errors are rethrown. Any other error from iterating goes to
                // ErrorDispatcher2 with the observer, and nothing is subscribed.
                ExceptionUtils.rethrowFatal(th);
                ErrorDispatcher2.dispatch(th, observer);
                return;
            }
        } else {
            i = sources.length;
        }
        // With no other sources, only the primary source is subscribed, through a MapOperator
        // wrapping this operator in a FunctionAdapter.
        if (i == 0) {
            new MapOperator(this.source, new FunctionAdapter(this)).subscribeActual(observer);
            return;
        }
        // The count i is passed rather than sources.length, because a collected array can have
        // unused trailing slots.
        ZipCoordinator3 zipCoordinator3 = new ZipCoordinator3(observer, this.combiner, i);
        // The observer gets the coordinator before any source is subscribed. The primary source is
        // subscribed last.
        observer.onSubscribe(zipCoordinator3);
        zipCoordinator3.subscribe(sources, i);
        this.source.subscribe(zipCoordinator3);
    }
}

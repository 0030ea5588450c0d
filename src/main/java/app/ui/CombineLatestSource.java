/*
 * Combines the latest values of several sources by handing them, at subscription time, to
 * CombineLatestSubscriber2, together with the combiner, buffer size and error-delay flag set in
 * the constructor. The sources come either from an array or from an iterable. subscribeActual
 * gathers them into an array, completes the observer at once if there are none, and otherwise
 * subscribes to them all.
 */
package app.ui;

/**
 * Combines the latest values of multiple sources through a function.
 *
 * @param <T> the common value type of the sources
 * @param <R> the result type
 */
public final class CombineLatestSource<T, R> extends Observable<R> {

    public final Source2<? extends T>[] sources;

    public final Iterable<? extends Source2<? extends T>> sourceIterable;

    public final ThrowingFunction<? super Object[], ? extends R> combiner;

    public final int bufferSize;

    public final boolean delayErrors;

    public CombineLatestSource(Source2<? extends T>[] sources,
                                  Iterable<? extends Source2<? extends T>> sourceIterable,
                                  ThrowingFunction<? super Object[], ? extends R> combiner,
                                  int bufferSize, boolean delayErrors) {
        this.sources = sources;
        this.sourceIterable = sourceIterable;
        this.combiner = combiner;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void subscribeActual(Observer<? super R> s) {
        // A non-null array takes priority. The iterable is read only when the array is null, and
        // it is read again on every subscription.
        Source2<? extends T>[] sources = this.sources;
        int count = 0;
        if (sources == null) {
            sources = new Source2[8];
            for (Source2<? extends T> p : sourceIterable) {
                if (count == sources.length) {
                    // The array grows by a quarter each time it is full: 8 becomes 8 + (8 >> 2) =
                    // 10, then 12, then 15.
                    Source2<? extends T>[] b = new Source2[count + (count >> 2)];
                    System.arraycopy(sources, 0, b, 0, count);
                    sources = b;
                }
                sources[count++] = p;
            }
        } else {
            count = sources.length;
        }

        // With no sources the observer is completed without an error, and the combiner is never
        // called.
        if (count == 0) {
            ErrorDispatcher2.complete(s);
            return;
        }

        new CombineLatestSubscriber2<T, R>(s, combiner, count, bufferSize, delayErrors).subscribeAll(sources);
    }

}

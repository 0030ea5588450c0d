/*
 * Subscribes to a group of publishers, taken from the array or, when it is null, collected from
 * the iterable. It combines their items through the zipper in a CombineLatestSubscription. With no
 * publishers the subscriber is completed at once.
 */
package app.ui;

public final class ZipSingle<T, R> extends Flowable<R> {

    public final Publisher2<? extends T>[] sources;
    public final Iterable<? extends Publisher2<? extends T>> sourcesIterable;
    public final ThrowingFunction<? super Object[], ? extends R> zipper;
    public final int bufferSize;
    public final boolean delayErrors;

    public ZipSingle(Publisher2<? extends T>[] sources, Iterable<? extends Publisher2<? extends T>> sourcesIterable, ThrowingFunction<? super Object[], ? extends R> zipper, int bufferSize, boolean delayErrors) {
        this.sources = sources;
        this.sourcesIterable = sourcesIterable;
        this.zipper = zipper;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Subscriber2<? super R> s) {
        Publisher2<? extends T>[] sources = this.sources;
        int count = 0;
        if (sources == null) {
            sources = new Publisher2[8];
            for (Publisher2<? extends T> p : sourcesIterable) {
                if (count == sources.length) {
                    // Growth is count plus a quarter, e.g. 8 becomes 10, then 12, then 15.
                    Publisher2<? extends T>[] b = new Publisher2[count + (count >> 2)];
                    System.arraycopy(sources, 0, b, 0, count);
                    sources = b;
                }
                sources[count++] = p;
            }
        } else {
            count = sources.length;
        }

        if (count == 0) {
            EmptySubscription.complete(s);
            return;
        }

        CombineLatestSubscription<T, R> csp = new CombineLatestSubscription<>(s, zipper, count, bufferSize, delayErrors);
        // onSubscribe runs before subscribeInners, so the subscriber holds the subscription before
        // any inner item can arrive.
        s.onSubscribe(csp);

        // count is passed because the collected array may have unused trailing slots.
        csp.subscribeInners(sources, count);
    }
}

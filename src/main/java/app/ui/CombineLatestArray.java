/*
 * Combines the main source with extra sources given as an array or an iterable. On subscription
 * the extra sources are collected first. With none, the main source alone is mapped through
 * ArrayWrappingFunction. Otherwise a CombineLatestSubscriber sized to their count goes to the
 * downstream, is subscribed to the extra sources, and only then to the main source.
 */
package app.ui;

import java.util.Arrays;

public final class CombineLatestArray<T, R> extends SourceWrapper2<T, R> {
    public final Publisher2<?>[] sources;
    public final Iterable<? extends Publisher2<?>> sourceIterable;
    public final ThrowingFunction<? super Object[], R> combiner;

    public CombineLatestArray(Publisher2<T> source, Iterable<? extends Publisher2<?>> sourcesIterable,
            ThrowingFunction<? super Object[], R> combiner) {
        super(source);
        this.sources = null;
        this.sourceIterable = sourcesIterable;
        this.combiner = combiner;
    }

    public CombineLatestArray(Publisher2<T> source, Publisher2<?>[] sourcesArray,
            ThrowingFunction<? super Object[], R> combiner) {
        super(source);
        this.sources = sourcesArray;
        this.sourceIterable = null;
        this.combiner = combiner;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super R> s) {
        int length;
        Publisher2[] sourcesArray = this.sources;
        if (sourcesArray == null) {
            sourcesArray = new Publisher2[8];
            int count = 0;
            try {
                for (Publisher2 p : this.sourceIterable) {
                    if (count == sourcesArray.length) {
                        // The buffer grows by half when full: 8 slots become 12, then 18.
                        sourcesArray = (Publisher2[])Arrays.copyOf((Object[])sourcesArray, count +
                                                                                          (count >> 1));
                    }
                    length = count + 1;
                    sourcesArray[count] = p;
                    count = length;
                }
                // Only the filled slots count, and trailing unused slots in the buffer are
                // ignored.
                length = count;
            } catch (Throwable e) {
                // Fatal errors are rethrown. Other failures while iterating reach the subscriber
                // as an error before any source is subscribed.
                ExceptionUtils.rethrowFatal(e);
                EmptySubscription.error(e, s);
                return;
            }
        } else {
            length = sourcesArray.length;
        }
        // With no extra sources, the main source is mapped through ArrayWrappingFunction instead
        // of being combined.
        if (length == 0) {
            new MapObservable(super.source,
                              new ArrayWrappingFunction(this)).subscribeActual(s);
            return;
        }
        CombineLatestSubscriber<T, R> subscriber = new CombineLatestSubscriber(s, this.combiner, length);
        // The subscriber is handed downstream before any source is subscribed, so the downstream
        // holds it for the whole subscription.
        s.onSubscribe(subscriber);
        subscriber.subscribeInner(sourcesArray, length);
        super.source.subscribe(subscriber);
    }
}

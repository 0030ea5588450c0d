/*
 * Subscribes one observer to many sources at once. The sources come from the array or, when the
 * array is null, from the iterable. The observer is wrapped in a SingleEmitter, given that emitter
 * through onSubscribe, and then each source is subscribed to the same emitter in order. Failures
 * while collecting sources go to ErrorDispatcher2 before onSubscribe is called. A null source
 * found after subscription is reported through the emitter instead.
 */
package app.ui;

import java.util.Iterator;

public final class AmbPublisher3<T> extends Observable2<T> {
    private final Source<? extends T>[] sources;
    private final Iterable<? extends Source<? extends T>> sourceIterable;

    public AmbPublisher3(Source<? extends T>[] sources, Iterable<? extends Source<? extends T>> sourceIterable) {
        this.sources = sources;
        this.sourceIterable = sourceIterable;
    }

    @Override
    protected void subscribeActual(final ResultCallback11<? super T> observer) {
        Source<? extends T>[] sources = this.sources;
        int count = 0;
        if (sources == null) {
            // The buffer starts with 8 slots and grows only when the iterable yields more sources
            // than that.
            sources = new Source[8];
            try {
                for (Source<? extends T> p : sourceIterable) {

                    if (p == null) {
                        String errorMsg = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffc768), (short) (RandomSource.nextInt() ^ 0xffffe85e));
                        ErrorDispatcher2.dispatch(new NullPointerException(errorMsg), observer);
                        return;
                    }

                    if (count == sources.length) {
                        // The buffer grows by a quarter: 8 becomes 10, then 12, then 15.
                        Source<? extends T>[] b = new Source[count + (count >> 2)];
                        System.arraycopy(sources, 0, b, 0, count);
                        sources = b;
                    }
                    sources[count++] = p;
                }
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                // Throwables from iterating, including those from hasNext or next, reach the
                // observer as an error once rethrowFatal has returned. No emitter exists yet at
                // this point.
                ErrorDispatcher2.dispatch(e, observer);
                return;
            }
        } else {
            count = sources.length;
        }

        final SingleEmitter<T> ac = new SingleEmitter<>(observer);
        observer.onSubscribe(ac);

        for (int i = 0; i < count; i++) {
            Source<? extends T> p = sources[i];

            // Once the emitter reports itself disposed, the remaining sources are never
            // subscribed.
            if (ac.isDisposed2()) {
                return;
            }

            if (p == null) {
                String errorMsg = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x704a), (short) (SeedGenerator2.nextInt() ^ 0x714e));
                ac.onError(new NullPointerException(errorMsg));
                return;
            }

            p.subscribe(ac);
        }


        // With zero sources nothing else would ever signal the observer, so completion is sent
        // directly.
        if (count == 0) {
            observer.onComplete();
        }
    }
}

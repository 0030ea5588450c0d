/*
 * Maps each upstream item to an inner source and subscribes innerSubscriber, built over the
 * downstream and this object, to one inner source at a time, in upstream order. Upstream items
 * wait in a queue. It is the upstream's own queue when fusion is accepted, otherwise a
 * BoundedQueue2 of prefetch size. The inherited AtomicInteger is a work counter: drain proceeds
 * only on the call that raises it from zero, and loops while further signals arrived. innerActive
 * holds back the next mapping until innerComplete clears it.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class FlatMapSubscriber7<T, U> extends AtomicInteger
        implements Observer<T>, StateListener2 {

    private static final long SERIAL_VERSION_ID = 8828587559905699186L;

    public final Observer<? super U> downstream;
    public final ThrowingFunction<? super T, ? extends Source2<? extends U>> mapper;
    public final int prefetch;

    public final Observer<U> innerSubscriber;

    public final DisposableHolder2 resources;

    public StateListener2 upstream;

    public volatile boolean done;

    public volatile boolean cancelled;

    public volatile boolean innerActive;

    public SimpleQueue<T> queue;

    public int fusionMode;

    public FlatMapSubscriber7(
            Observer<? super U> actual,
            ThrowingFunction<? super T, ? extends Source2<? extends U>> mapper,
            int prefetch) {
        this.downstream = actual;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.innerSubscriber = new DisposingObserver3<U>(actual, this);
        this.resources = new DisposableHolder2();
    }

    @Override
    public void dispose() {
        // cancelled is set first, so a drain loop already running sees it on its next pass and
        // clears the queue itself.
        cancelled = true;
        resources.dispose();
        upstream.dispose();

        // If no drain was running, the queue is cleared here. The increment is never undone, so
        // every later drain call returns at once.
        if (getAndIncrement() == 0) {
            queue.clear();
        }
    }

    @Override
    public boolean isDisposed2() {
        return cancelled;
    }


    @Override
    public void onSubscribe(StateListener2 s) {
        if (DisposableHelper.replaceIfUnset(upstream, s)) {
            this.upstream = s;

            if (s instanceof Subscription) {
                @SuppressWarnings("unchecked")
                Subscription<T> qd = (Subscription<T>)s;

                // Asks for fusion with 3. A reply of 1 marks the stream done and drains at once,
                // since all items already sit in the fused queue. A reply of 2 adopts the queue
                // and waits for onNext signals. Any other reply falls through to a private bounded
                // queue.
                int m = qd.requestFusion(3);

                if (m == 1) {
                    fusionMode = m;
                    queue = qd;
                    done = true;

                    downstream.onSubscribe(this);

                    drain();
                    return;
                }
                if (m == 2) {
                    fusionMode = m;
                    queue = qd;
                    downstream.onSubscribe(this);
                    return;
                }
            }

            queue = new BoundedQueue2<T>(prefetch);

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // In fused modes the item is already in the upstream's queue, so onNext only triggers a
        // drain.
        if (fusionMode == 0) {
            queue.offer(t);
        }
        drain();
    }

    @Override
    public void onError(Throwable t) {
        // A second terminal error cannot go downstream again, so it goes to ErrorReporter2.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        // Disposing first cancels the inner source and the upstream before the error reaches the
        // downstream.
        dispose();

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        // Completion is not forwarded here; drain sends onComplete only once the queue is empty
        // and no inner source is active.
        done = true;
        drain();
    }

    public void innerComplete() {
        innerActive = false;
        drain();
    }

    public void setResource(StateListener2 d) {
        resources.update(d);
    }

    public void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        do {
            if (cancelled) {
                queue.clear();
                return;
            }

            if (!innerActive) {
                // done is read before poll. An empty poll after seeing done therefore means every
                // item was already taken, and not that one arrived in between.
                boolean d = done;

                T t;

                try {
                    t = queue.poll();
                } catch (Throwable e) {
                    // Fatal errors are rethrown. Any other failure cancels everything, drops
                    // queued items and ends the downstream with that error.
                    ExceptionUtils.rethrowFatal(e);
                    dispose();
                    queue.clear();

                    downstream.onError(e);
                    return;
                }

                boolean empty = t == null;

                if (d && empty) {
                    downstream.onComplete();
                    return;
                }

                if (!empty) {
                    Source2<? extends U> mapped;

                    try {
                        mapped = mapper.apply(t);
                    } catch (Throwable e) {
                        ExceptionUtils.rethrowFatal(e);
                        dispose();
                        queue.clear();

                        downstream.onError(e);
                        return;
                    }

                    short key1 = (short) (RandomSource.nextInt() ^ 0xffff928a);
                    short key2 = (short) (RandomSource.nextInt() ^ 0xffffc90b);
                    int[] codes = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharMapper charMapper = CharMapper.of(codePoint);
                        codes[index] = charMapper.fromValue(key1 + index + charMapper.toValue(codePoint) + key2);
                        index++;
                    }
                    String message = new String(codes, 0, index);

                    Source2<? extends U> src;

                    try {
                        // A null mapped source becomes an error carrying the computed message and
                        // ends the stream like a mapper failure.
                        src = Functions.requireNonNull(mapped, message);
                    } catch (Throwable e) {
                        ExceptionUtils.rethrowFatal(e);
                        dispose();
                        queue.clear();

                        downstream.onError(e);
                        return;
                    }


                    // innerActive is set before subscribing, because an inner source that
                    // completes synchronously calls innerComplete, and setting it afterwards would
                    // overwrite that reset and stall the loop.
                    innerActive = true;
                    src.subscribe(innerSubscriber);
                }
            }

        } while (decrementAndGet() != 0);
    }
}

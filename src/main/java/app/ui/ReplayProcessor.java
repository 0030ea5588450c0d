/*
 * Subject that accepts a single observer, keeps items in a bounded queue until that observer is
 * attached, and then emits them followed by the terminal signal. onNext, onError and onComplete
 * each record their effect in the queue or in the done and error fields, then call drain. Drain
 * uses the wip counter so that only one thread emits at a time while the others just count missed
 * work. A terminal event also runs an optional callback at most once. The downstream reference is
 * cleared after a terminal signal or when cancellation is seen.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ReplayProcessor<T> extends Subject<T> {
    public final BoundedQueue2<T> queue;

    /**
     * runOnTerminate swaps this to null so the callback runs at most once; it starts out null in
     * the size-only constructor.
     */
    public final AtomicReference<Runnable> onTerminate;

    /**
     * Set when the single observer subscribes and cleared on termination or cancellation; drain
     * emits nothing while it is null, so items wait in the queue.
     */
    public final AtomicReference<Observer<? super T>> downstream;

    public volatile boolean done;
    /**
     * Written before the volatile done flag, so any thread that reads done as true also sees this
     * value.
     */
    public Throwable error;

    /**
     * Guards subscribeActual so that only the first observer is accepted.
     */
    public final AtomicBoolean once;

    /**
     * Serves both as the subscription handed to the observer and as the work-in-progress counter
     * that serializes drain.
     */
    public final AbstractQueueSubscription<T> wip;

    public volatile boolean cancelled;

    /**
     * When set, draining signals the subscriber instead of emitting the queued items.
     */
    public boolean fusedMode;

    /**
     * Creates a processor with the given queue capacity and a callback run once on termination.
     *
     * @param capacity the queue capacity
     * @param onTerminate the callback run on termination
     */
    public ReplayProcessor(int capacity, Runnable onTerminate) {
        // decode an obfuscated string
        short capacityKey = (short) (RandomSource.nextInt() ^ 0xffffdb34);
        int[] capacityChars = new int["".length()];
        CodePointReader capacityReader = new CodePointReader("");
        int capacityLength = 0;
        while (capacityReader.hasNext()) {
            int codePoint = capacityReader.next();
            CodeUnitMapper mapper = CodeUnitMapper.forCodePoint(codePoint);
            capacityChars[capacityLength] = mapper.fromValue(mapper.toValue(codePoint) - (capacityKey + capacityLength));
            capacityLength++;
        }
        // The value returned by Functions.requirePositive sets the size of the bounded queue.
        int bufferSize = Functions.requirePositive(capacity, new String(capacityChars, 0, capacityLength));
        this.queue = new BoundedQueue2<T>(bufferSize);
        // decode an obfuscated string
        short terminateKey = (short) (SeedGenerator2.nextInt() ^ 0x7983);
        int[] terminateChars = new int["".length()];
        CodePointReader terminateReader = new CodePointReader("");
        int terminateLength = 0;
        while (terminateReader.hasNext()) {
            int codePoint = terminateReader.next();
            CodeUnitMapper mapper = CodeUnitMapper.forCodePoint(codePoint);
            terminateChars[terminateLength] = mapper.fromValue(terminateKey + terminateKey + terminateLength + mapper.toValue(codePoint));
            terminateLength++;
        }
        // Here onTerminate goes through requireNonNull, unlike the size-only constructor, which
        // stores no callback at all.
        Runnable terminateAction = Functions.requireNonNull(onTerminate, new String(terminateChars, 0, terminateLength));
        this.onTerminate = new AtomicReference<Runnable>(terminateAction);
        this.downstream = new AtomicReference<Observer<? super T>>();
        this.once = new AtomicBoolean();
        this.wip = new QueueSubscription(this);
    }

    /**
     * Creates a processor with the given queue capacity.
     *
     * @param size the queue capacity
     */
    public ReplayProcessor(int size) {
        // decode an obfuscated string
        short sizeKey = (short) (SeedGenerator.seedInt() ^ 0xffff96ee);
        int[] sizeChars = new int["".length()];
        CodePointReader sizeReader = new CodePointReader("");
        int sizeLength = 0;
        while (sizeReader.hasNext()) {
            int codePoint = sizeReader.next();
            CodeUnitMapper mapper = CodeUnitMapper.forCodePoint(codePoint);
            sizeChars[sizeLength] = mapper.fromValue(sizeKey + sizeLength + mapper.toValue(codePoint));
            sizeLength++;
        }
        int bufferSize = Functions.requirePositive(size, new String(sizeChars, 0, sizeLength));
        this.queue = new BoundedQueue2<T>(bufferSize);

        // With no callback stored, runOnTerminate finds null and does nothing.
        this.onTerminate = new AtomicReference<Runnable>();

        this.downstream = new AtomicReference<Observer<? super T>>();

        this.once = new AtomicBoolean();
        this.wip = new QueueSubscription(this);
    }

    /**
     * Creates a processor with the default buffer size.
     *
     * @param <T> the value type
     * @return the created processor
     */
    public static <T> ReplayProcessor<T> create() {
        return new ReplayProcessor<T>(Observable.bufferSize());
    }

    /**
     * Creates a processor with the given queue capacity.
     *
     * @param <T> the value type
     * @param capacityHint the queue capacity
     * @return the created processor
     */
    public static <T> ReplayProcessor<T> createWithCapacity(int capacityHint) {
        return new ReplayProcessor<T>(capacityHint);
    }

    /**
     * Creates a processor with the given queue capacity and termination callback.
     *
     * @param <T> the value type
     * @param capacityHint the queue capacity
     * @param onTerminate the callback run on termination
     * @return the created processor
     */
    public static <T> ReplayProcessor<T> createWithTerminate(int capacityHint, Runnable onTerminate) {
        return new ReplayProcessor<T>(capacityHint, onTerminate);
    }

    @Override
    protected void subscribeActual(Observer<? super T> child) {
        // The plain read skips the compareAndSet once the flag is already set. Only the caller
        // that flips it from false to true becomes the observer; every later one gets an
        // IllegalStateException through ErrorDispatcher2.
        if (!once.get() && once.compareAndSet(false, true)) {

            // onSubscribe runs before the observer is published so it can cancel at once; if it
            // does, the reference is cleared and nothing is drained.
            child.onSubscribe(wip);
            downstream.lazySet(child);
            if (cancelled) {
                downstream.lazySet(null);
                return;
            }
            // Delivers any items or terminal event that arrived before the observer subscribed.
            drain();
        } else {
            ErrorDispatcher2.dispatchError(new IllegalStateException(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x36bb), (short) (SeedGenerator2.nextInt() ^ 0x7d8a))), child);
        }
    }

    @Override
    public boolean hasValue() {
        // True only after a normal completion.
        return done && error == null;
    }

    @Override
    public boolean isCancelled() {
        // True only after termination with an error; it does not reflect observer cancellation.
        return done && error != null;
    }

    @Override
    public boolean isDone() {
        // Reports whether an observer is currently attached, not whether a terminal event has
        // occurred.
        return downstream.get() != null;
    }

    @Override
    public Throwable getError() {
        // The error is read only after the volatile done flag is seen, so it is never exposed
        // before termination.
        if (done) {
            return error;
        }
        return null;
    }

    public void runOnTerminate() {
        Runnable r = onTerminate.get();
        // The compareAndSet means that if two terminal paths race, only one of them runs the
        // callback.
        if (r != null && onTerminate.compareAndSet(r, null)) {
            r.run();
        }
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        // An upstream subscription is disposed only once this processor has terminated or been
        // cancelled; otherwise it is left alone.
        if (done || cancelled) {
            s.dispose();
        }
    }

    @Override
    public void onError(Throwable t) {
        // Errors that arrive after termination go to ErrorReporter2 instead of being emitted a
        // second time.
        if (done || cancelled) {
            ErrorReporter2.report(t);
            return;
        }
        if (t == null) {
            // A null error becomes a NullPointerException, so the observer always receives a
            // non-null Throwable.
            t = new NullPointerException(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x800), (short) (RandomSource2.nextRandomInt() ^ 0x4c0a)));
        }
        error = t;
        // done is set before the callback and drain, so a drain already running on another thread
        // can also pick up the terminal event.
        done = true;

        runOnTerminate();
        drain();
    }

    @Override
    public void onComplete() {
        if (done || cancelled) {
            return;
        }

        done = true;

        runOnTerminate();
        drain();
    }

    @Override
    public void onNext(T v) {
        // Items that arrive after termination or cancellation are ignored without any signal.
        if (done || cancelled) {
            return;
        }
        // A null item terminates the processor with a NullPointerException instead of being
        // queued.
        if (v == null) {
            onError(new NullPointerException(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffb849), (short) (SeedGenerator.seedInt() ^ 0xffffdcae))));
            return;
        }

        queue.offer(v);
        drain();
    }

    public void drain() {
        // Only the caller that raises wip from 0 drains; every other caller just increments it,
        // which makes the active drainer loop again.
        if (wip.getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        Observer<? super T> a = downstream.get();
        for (;;) {
            // Once an observer exists, the chosen drain loop takes over the missed accounting, and
            // this loop returns.
            if (a != null) {
                if (fusedMode) {
                    drainFused(a);
                } else {
                    drainNormal(a);
                }
                return;
            }
            // With no observer, the counted work is given back. For example, if wip is 2 after a
            // concurrent onNext, subtracting 1 leaves 1, so downstream is read again; the next
            // subtraction gives 0 and the loop exits.
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
            a = downstream.get();
        }
    }


    public void drainFused(Observer<? super T> a) {
        int missed = 1;
        final BoundedQueue2<T> q = queue;

        for (;;) {
            if (cancelled) {
                downstream.lazySet(null);
                q.clear();
                return;
            }

            // done is read before the signal, so when it is already true the observer gets one
            // final signal before the terminal event.
            boolean d = done;

            // The null onNext is only a signal; no item is taken from the queue here.
            a.onNext(null);

            if (d) {
                downstream.lazySet(null);
                Throwable ex = error;
                if (ex != null) {
                    a.onError(ex);
                } else {
                    a.onComplete();
                }
                return;
            }

            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public void drainNormal(Observer<? super T> a) {
        int missed = 1;
        final BoundedQueue2<T> q = queue;

        for (;;) {

            for (;;) {
                // Cancellation empties the queue and drops the observer without sending any
                // terminal signal.
                if (cancelled) {
                    downstream.lazySet(null);
                    q.clear();
                    return;
                }

                // done is read before polling. Every item is offered before done is set, so done
                // true plus an empty poll means nothing is left. Reading done after the poll could
                // end the stream while an item is still queued.
                boolean d = done;
                T v = q.poll();
                boolean empty = v == null;

                if (d && empty) {
                    downstream.lazySet(null);
                    Throwable ex = error;
                    if (ex != null) {
                        a.onError(ex);
                    } else {
                        a.onComplete();
                    }
                    return;
                }

                if (empty) {
                    break;
                }

                a.onNext(v);
            }

            // Gives back the work counted so far; a nonzero result means more events arrived
            // during emission, so the queue is polled again.
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }
}

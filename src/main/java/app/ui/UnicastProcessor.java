/*
 * Buffers items in a bounded queue and hands them to at most one subscriber, which may arrive
 * before or after the items. onNext, onError and onComplete each queue the item or record the end
 * state, then call drain. drain uses the wip counter so only one thread emits at a time, while
 * other calls just mark missed work. Emission follows the requested count, or in fused mode only
 * signals the subscriber to poll. An optional onTerminate action runs at most once, on error or
 * completion.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class UnicastProcessor<T> extends ResultPublisher<T> {
    /**
     * Holds items not yet delivered; its capacity is the hint checked in the constructor.
     */
    public final BoundedQueue2<T> queue;

    /**
     * Holds the termination action until doTerminate takes it; null after that, or if none was
     * given.
     */
    public final AtomicReference<Runnable> onTerminate;
    public final AtomicReference<Subscriber2<? super T>> downstream;
    /**
     * Turns true on the first subscribe, so any later subscriber is refused.
     */
    public final AtomicBoolean once;
    /**
     * Serves both as the subscription handed to the subscriber and as the drain work counter; zero
     * means no drain is running.
     */
    public final CollectionLike<T> wip;
    /**
     * Items asked for but not yet delivered; Long.MAX_VALUE means unbounded and is never reduced.
     */
    public final AtomicLong requested;

    public volatile boolean cancelled;

    public volatile boolean done;
    /**
     * Written before the volatile done flag is set, so a reader that sees done true also sees the
     * error.
     */
    public Throwable error;

    /**
     * When true, drain passes a null onNext as a signal instead of emitting queued items.
     */
    public boolean outputFused;

    public static <T> UnicastProcessor<T> create() {
        // Uses the library's default buffer size as the capacity hint.
        return new UnicastProcessor<T>(Flowable.bufferSize());
    }

    public static <T> UnicastProcessor<T> createWithOnTerminate(int capacityHint, Runnable onTerminate) {
        return new UnicastProcessor<T>(capacityHint, onTerminate);
    }

    public static <T> UnicastProcessor<T> createWithCapacity(int capacityHint) {
        return new UnicastProcessor<T>(capacityHint);
    }


    public UnicastProcessor(int capacityHint) {
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x152d);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x4c6f);
        // decode the message used when the capacity hint is rejected
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) + offset);
            count++;
        }
        // The hint must pass verifyPositive before the queue exists. No onTerminate action is
        // stored, so doTerminate does nothing for instances built this way.
        this.queue = new BoundedQueue2<T>(ObjectChecks.verifyPositive(capacityHint, new String(decoded, 0, count)));
        this.onTerminate = new AtomicReference<Runnable>();
        this.downstream = new AtomicReference<Subscriber2<? super T>>();
        this.once = new AtomicBoolean();
        this.wip = new QueueSubscription3<T>(this);
        this.requested = new AtomicLong();
    }

    public UnicastProcessor(int capacityHint, Runnable onTerminate) {
        this.queue = new BoundedQueue2<T>(ObjectChecks.verifyPositive(capacityHint, StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7c69), (short) (SeedGenerator2.nextInt() ^ 0xd4f))));
        // Unlike the single-argument constructor, this stores a termination action for doTerminate
        // to run once.
        this.onTerminate = new AtomicReference<Runnable>(ObjectChecks.requireNonNull(onTerminate, StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x101c))));
        this.downstream = new AtomicReference<Subscriber2<? super T>>();
        this.once = new AtomicBoolean();
        this.wip = new QueueSubscription3<T>(this);
        this.requested = new AtomicLong();
    }


    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        // The plain get skips the compareAndSet once someone has subscribed; compareAndSet then
        // lets exactly one racing caller win. Losers get an IllegalStateException through
        // EmptySubscription and never see items.
        if (once.get() || !once.compareAndSet(false, true)) {
            short seed = (short) (RandomSource.nextInt() ^ 0xffffee9a);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                decoded[count] = codec.fromValue(seed + count + codec.toValue(codePoint));
                count++;
            }
            String message = new String(decoded, 0, count);
            EmptySubscription.error(new IllegalStateException(message), s);
            return;
        }
        // onSubscribe runs before downstream is set, so drain cannot emit until the subscriber has
        // its subscription.
        s.onSubscribe(wip);
        downstream.set(s);
        // If the subscriber cancelled during onSubscribe, the reference is dropped without
        // draining.
        if (cancelled) {
            downstream.lazySet(null);
        } else {
            drain();
        }
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // Once terminated or cancelled, a new upstream is cancelled at once. Otherwise it requests
        // everything, since the queue buffers whatever the downstream demand.
        if (done || cancelled) {
            s.cancel();
        } else {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T t) {
        // Signals after completion, error or cancellation are dropped.
        if (done || cancelled) {
            return;
        }
        // A null item becomes a NullPointerException error instead of being queued, since a null
        // from poll means the queue is empty.
        if (t == null) {
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffffa9c3);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                decoded[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + count));
                count++;
            }
            String message = new String(decoded, 0, count);
            onError(new NullPointerException(message));
            return;
        }
        // The item is queued first; drain then delivers it if there is demand, or it waits for
        // later requests.
        queue.offer(t);
        drain();
    }

    @Override
    public void onError(Throwable t) {
        if (done || cancelled) {
            // An error after termination cannot be delivered, so it goes to the global reporter.
            ErrorReporter2.report(t);
            return;
        }
        // A null throwable is replaced so checkTerminated can still tell an error from a normal
        // completion.
        error = t != null ? t : new NullPointerException(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff9c42)));

        // error is set before done, and onTerminate runs before the final drain delivers the end
        // signal.
        done = true;
        doTerminate();

        drain();
    }

    @Override
    public void onComplete() {
        if (done || cancelled) {
            return;
        }

        done = true;
        doTerminate();

        drain();
    }

    /**
     * Returns true when emission must stop. Cancellation discards queued items. Otherwise the end
     * signal goes out only once done is set and the queue is empty, so every buffered item arrives
     * before onError or onComplete. Example: done with two items queued returns false until both
     * have been polled.
     */
    public boolean checkTerminated(boolean d, boolean empty, Subscriber2<? super T> s, BoundedQueue2<T> q) {
        if (cancelled) {
            q.clear();
            downstream.lazySet(null);
            return true;
        }
        if (d && empty) {
            Throwable e = error;
            downstream.lazySet(null);
            if (e != null) {
                s.onError(e);
            } else {
                s.onComplete();
            }
            return true;
        }

        return false;
    }

    public void doTerminate() {
        Runnable r = onTerminate.get();
        // The compareAndSet to null makes the action run once even if error and completion race.
        if (r != null && onTerminate.compareAndSet(r, null)) {
            r.run();
        }
    }

    public void drain() {
        // Only the caller that moves wip from zero drains; others just increment it, and the
        // running drain loops again for them.
        if (wip.getAndIncrement() != 0) {
            return;
        }

        int missed = 1;
        Subscriber2<? super T> s = downstream.get();
        // With no subscriber yet, the pending count is released and drain returns; items stay
        // queued until subscribeActual calls drain.
        while (s == null) {
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                return;
            }
            s = downstream.get();
        }

        if (outputFused) {
            drainFused(s);
        } else {
            drainRegular(s);
        }
    }

    public void drainRegular(Subscriber2<? super T> s) {
        int missed = 1;

        final BoundedQueue2<T> q = queue;

        for (; ; ) {

            // Each pass emits at most r items. Example: r is 3 with five queued gives three onNext
            // calls, e becomes 3, and two items remain.
            long r = requested.get();
            long e = 0L;

            while (r != e) {
                boolean d = done;
                T t = q.poll();
                boolean empty = t == null;

                if (checkTerminated(d, empty, s, q)) {
                    return;
                }

                if (empty) {
                    break;
                }

                s.onNext(t);

                e++;
            }

            if (r == e) {
                // With demand used up, termination is still checked, so a finished, empty queue
                // completes without waiting for another request.
                if (checkTerminated(done, q.isEmpty(), s, q)) {
                    return;
                }
            }

            if (e != 0) {
                // Unbounded demand stays at Long.MAX_VALUE instead of being reduced.
                if (r != Long.MAX_VALUE) {
                    requested.addAndGet(-e);
                }
            }

            // Subtracting the work counted so far ends the loop only if no drain call came in
            // meanwhile; a nonzero result means another pass.
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public void drainFused(Subscriber2<? super T> s) {
        int missed = 1;

        final BoundedQueue2<T> q = queue;

        for (; ; ) {
            if (cancelled) {
                q.clear();
                downstream.lazySet(null);
                return;
            }

            // done is read before the signal, so items queued before the end are polled ahead of
            // the end event.
            boolean d = done;

            // A null onNext tells a fused subscriber to poll the queue itself.
            s.onNext(null);

            if (d) {
                downstream.lazySet(null);
                Throwable ex = error;
                if (ex != null) {
                    s.onError(ex);
                } else {
                    s.onComplete();
                }
                return;
            }

            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    @Override
    public boolean isTerminated() {
        return downstream.get() != null;
    }

    @Override
    public boolean isCancelled() {
        return done && error != null;
    }

    @Override
    public Throwable getError() {
        // Returns the error only after termination; null while still active or after a normal
        // completion.
        if (done) {
            return error;
        }
        return null;
    }

    @Override
    public boolean hasValue() {
        return done && error == null;
    }
}

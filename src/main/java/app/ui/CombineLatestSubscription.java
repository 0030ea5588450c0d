/*
 * Pairs up values from several inner PrefetchSubscriber3 sources. Each source fills its own slot
 * in latestValues. When every slot is filled, a copy goes to the combiner, the result is emitted
 * and all slots are cleared, so each output takes one fresh value from every source. The inherited
 * AtomicInteger is a work counter that lets only one thread run drain at a time. request adds
 * demand and drains, onInnerError records the error and drains, and cancel stops every inner.
 */
package app.ui;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class CombineLatestSubscription<T, R> extends AtomicInteger implements TimerListener {
    private static final long serialVersionUID = -2434867452883857743L;
    public final Subscriber2<? super R> downstream;
    public final ThrowingFunction<? super Object[], ? extends R> combiner;
    /**
     * One slot per source; null means that source has not yet supplied its value for the next
     * output.
     */
    public final Object[] latestValues;
    /**
     * Entry i is subscribed to sources[i] by subscribeInners and fills slot i of latestValues.
     */
    public final PrefetchSubscriber3<T, R>[] innerSubscribers;
    /**
     * When false, the first recorded error cancels the inners and is signalled at once. When true,
     * errors are signalled only once some source is done with nothing queued.
     */
    public final boolean delayError;
    public volatile boolean done;
    public volatile boolean cancelled;
    /**
     * Outstanding downstream demand; a value of Long.MAX_VALUE is never decremented.
     */
    public final AtomicLong requested;
    public final ErrorCollector errors;

    public CombineLatestSubscription(Subscriber2<? super R> downstream, ThrowingFunction<? super Object[], ? extends R> combiner, int count, int bufferSize, boolean delayError) {
        this.downstream = downstream;
        this.combiner = combiner;
        this.delayError = delayError;
        // Each inner gets the shared bufferSize and its position i; count fixes both the number of
        // inners and the number of slots.
        PrefetchSubscriber3[] subs = new PrefetchSubscriber3[count];
        for (int i = 0; i < count; i++) {
            subs[i] = new PrefetchSubscriber3<>(this, bufferSize, i);
        }
        this.latestValues = new Object[count];
        this.innerSubscribers = subs;
        this.requested = new AtomicLong();
        this.errors = new ErrorCollector();
    }

    public void cancelInners() {
        for (PrefetchSubscriber3<T, R> inner : this.innerSubscribers) {
            inner.cancel();
        }
    }

    public void drain() {
        // Only the caller that moves the counter from 0 runs the loop. Other callers just
        // increment it, which makes the running loop go round again.
        if (getAndIncrement() != 0) {
            return;
        }
        Subscriber2<? super R> downstream = this.downstream;
        PrefetchSubscriber3<T, R>[] subscribers = this.innerSubscribers;
        int n = subscribers.length;
        Object[] latest = this.latestValues;
        // missed is the amount of work this pass accounts for; it is subtracted from the counter
        // at the end.
        int missed = 1;
        while (true) {
            // Demand is read once per outer pass, and emitted counts outputs against it.
            long requestedCount = this.requested.get();
            long emitted = 0;
            while (true) {
                if (requestedCount == emitted) {
                    break;
                } else if (this.cancelled) {
                    return;
                } else {
                    // Without delayError, an error recorded by any inner ends the stream before
                    // more values are combined.
                    if (!this.delayError && this.errors.get() != null) {
                        cancelInners();
                        downstream.onError(this.errors.terminate());
                        return;
                    }
                    boolean skipped = false;
                    for (int i = 0; i < n; i++) {
                        PrefetchSubscriber3<T, R> inner = subscribers[i];
                        // Filled slots are kept and only empty ones poll their inner's queue. done
                        // is read before the poll, so a value queued just before completion is
                        // still taken.
                        if (latest[i] == null) {
                            try {
                                boolean innerDone = inner.done;
                                Object o = inner.queue != null ? inner.queue.poll() : null;
                                boolean empty = o == null;
                                // A source that is done with nothing queued can never fill its
                                // slot, so the whole stream ends: with the collected error if
                                // there is one, otherwise with onComplete.
                                if (innerDone && empty) {
                                    cancelInners();
                                    if (this.errors.get() != null) {
                                        downstream.onError(this.errors.terminate());
                                    } else {
                                        downstream.onComplete();
                                    }
                                    return;
                                } else if (!empty) {
                                    latest[i] = o;
                                } else {
                                    // One empty slot means no output is possible yet, but the loop
                                    // keeps polling the other slots so they fill in.
                                    skipped = true;
                                }
                            } catch (Throwable ex) {
                                ExceptionUtils.rethrowFatal(ex);
                                this.errors.addError(ex);
                                if (!this.delayError) {
                                    cancelInners();
                                    downstream.onError(this.errors.terminate());
                                    return;
                                }
                                // With delayError, a failed poll is recorded and this pass stops
                                // combining instead of ending the stream.
                                skipped = true;
                            }
                        }
                    }
                    if (skipped) {
                        break;
                    }
                    R v;
                    try {
                        // The combiner receives a clone, so clearing the slots afterwards does not
                        // change an array it might keep.
                        v = (R) ((ThrowingFunction) this.combiner).apply(latest.clone());
                    } catch (Throwable ex) {
                        ExceptionUtils.rethrowFatal(ex);
                        cancelInners();
                        this.errors.addError(ex);
                        downstream.onError(this.errors.terminate());
                        return;
                    }
                    // decode the message passed to the null check
                    short key = (short) (RandomSource.nextInt() ^ 0xffff9673);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    while (reader.nextLimit()) {
                        int codePoint = reader.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                        chars[index] = type.decodeChar(type.cipherKey(codePoint) - (key + key + index));
                        index++;
                    }
                    String message = new String(chars, 0, index);
                    try {
                        // A null combined value ends the stream just as a combiner failure does.
                        v = Functions.requireNonNull(v, message);
                    } catch (Throwable ex) {
                        ExceptionUtils.rethrowFatal(ex);
                        cancelInners();
                        this.errors.addError(ex);
                        downstream.onError(this.errors.terminate());
                        return;
                    }
                    downstream.onNext(v);
                    ++emitted;
                    // Clearing every slot makes each source supply a new value before the next
                    // output. Example: the first source has a1 and a2 queued and the second has
                    // only b1. One output is built from (a1, b1), and a2 waits until b2 arrives.
                    Arrays.fill(latest, null);
                }
            }
            // When demand is used up, the completion and error checks run once more without
            // emitting. This lets the stream end even if downstream has asked for nothing more.
            if (requestedCount == emitted) {
                if (this.cancelled) {
                    return;
                }
                if (!this.delayError && this.errors.get() != null) {
                    cancelInners();
                    downstream.onError(this.errors.terminate());
                    return;
                }
                for (int i = 0; i < n; i++) {
                    PrefetchSubscriber3<T, R> inner = subscribers[i];
                    if (latest[i] == null) {
                        try {
                            boolean innerDone = inner.done;
                            Object o = inner.queue != null ? inner.queue.poll() : null;
                            boolean empty = o == null;
                            if (innerDone && empty) {
                                cancelInners();
                                if (this.errors.get() != null) {
                                    downstream.onError(this.errors.terminate());
                                } else {
                                    downstream.onComplete();
                                }
                                return;
                            } else if (!empty) {
                                latest[i] = o;
                            }
                        } catch (Throwable ex) {
                            ExceptionUtils.rethrowFatal(ex);
                            this.errors.addError(ex);
                            if (!this.delayError) {
                                cancelInners();
                                downstream.onError(this.errors.terminate());
                                return;
                            }
                        }
                    }
                }
            }
            // Each output took one value from every inner, so every inner is asked for that many
            // replacements. For example, three outputs request three more from each source.
            if (emitted != 0) {
                for (PrefetchSubscriber3<T, R> inner : subscribers) {
                    inner.request(emitted);
                }
                // Unbounded demand is left at Long.MAX_VALUE rather than reduced.
                if (requestedCount != Long.MAX_VALUE) {
                    this.requested.addAndGet(-emitted);
                }
            }
            // A nonzero result means drain was called during this pass, so the loop runs again;
            // zero means no new work arrived.
            missed = this.addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    @Override
    public void cancel() {
        // Once cancelled is set, a running drain returns at its next check, and the inners are
        // cancelled here.
        if (!cancelled) {
            cancelled = true;
            cancelInners();
        }
    }

    /**
     * Subscribes the sources in index order and stops early if the stream is done or cancelled,
     * or, without delayError, already holds an error; count must not exceed the number of inners.
     */
    public void subscribeInners(Publisher2<? extends T>[] sources, int count) {
        PrefetchSubscriber3<T, R>[] subscribers = this.innerSubscribers;
        for (int i = 0; i < count; i++) {
            if (done || cancelled) {
                return;
            }
            if (!this.delayError && this.errors.get() != null) {
                return;
            }
            sources[i].subscribe(subscribers[i]);
        }
    }

    public void onInnerError(PrefetchSubscriber3<T, R> inner, Throwable error) {
        // If the collector accepts the error, the inner is marked done and drain runs so the error
        // or completion is delivered; otherwise the error goes to ErrorReporter2.
        if (this.errors.addError(error)) {
            inner.done = true;
            drain();
        } else {
            ErrorReporter2.report(error);
        }
    }

    @Override
    public void request(long n) {
        // Amounts that pass checkRequest are added to requested, and drain runs to use the new
        // demand.
        if (SubscriptionHelper.checkRequest(n)) {
            SaturatingMath.addAtomicSaturated(this.requested, n);
            drain();
        }
    }
}

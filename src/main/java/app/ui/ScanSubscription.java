/*
 * Generates items on demand. For each requested item, the accumulator is called once with the
 * current state and this object, and it signals through onNext, onFailure or onComplete. The
 * inherited AtomicLong is the outstanding request count. When generation ends by completion,
 * signalled failure or cancellation, the last state is handed to the consumer, and consumer errors
 * are reported, not thrown.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;

public final class ScanSubscription<T, S> extends AtomicLong implements ResultCallback17<T>, TimerListener {

    private static final long serialVersionUID = 7565982551505011832L;

    public final Subscriber2<? super T> downstream;

    public final ThrowingBiFunction<S, ? super ResultCallback17<T>, S> accumulator;

    public final ThrowingConsumer<? super S> consumer;

    /**
     * Written back only when the loop pauses for lack of demand, and read by cancel when no loop
     * is running.
     */
    public S state;

    public boolean done;

    public volatile boolean cancelled;

    public ScanSubscription(Subscriber2<? super T> downstream, ThrowingBiFunction<S, ? super ResultCallback17<T>, S> accumulator, ThrowingConsumer<? super S> consumer, S initialState) {
        this.downstream = downstream;
        this.accumulator = accumulator;
        this.consumer = consumer;
        this.state = initialState;
    }

    private void emitState(S s) {
        try {
            consumer.accept(s);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            ErrorReporter2.reportError(ex);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A null error is replaced with a NullPointerException carrying a built message, so
        // downstream never receives null.
        if (throwable == null) {
            short si = (short) (RandomSource.nextInt() ^ 0xffffd7f7), ci = (short) (RandomSource.nextInt() ^ 0xffff8dc5);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CodeUnitType type = CodeUnitType.forCode(code);
                codes[count] = type.decodeChar(type.cipherKey(code) - (si + count) + ci);
                count++;
            }
            throwable = new NullPointerException(new String(codes, 0, count));
        }
        done = true;
        downstream.onError(throwable);
    }

    @Override
    public void onNext(T t) {
        if (t == null) {
            onFailure(new NullPointerException(
                    StringDecryptor.decryptOffset("",
                            (short) (SeedGenerator.seedInt() ^ 0xffffb972), (short) (SeedGenerator.seedInt() ^ 0xffffed65))));
            return;
        }
        downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        done = true;
        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        if (!SubscriptionHelper.validate(n)) {
            return;
        }
        // Only the request that lifts the count from zero runs the loop. Later requests just add
        // demand, which the running loop picks up through get().
        if (SaturatingMath.addAtomicSaturated(this, n) != 0L) {
            return;
        }
        S s = this.state;
        ThrowingBiFunction<S, ? super ResultCallback17<T>, S> a = this.accumulator;
        long e = 0L;
        for (; ; ) {
            while (e != n) {
                if (cancelled) {
                    emitState(s);
                    return;
                }
                try {
                    // If the accumulator throws, the subscription is marked cancelled and the
                    // error goes straight downstream; the consumer is not called on this path.
                    s = a.apply(s, this);
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    cancelled = true;
                    downstream.onError(ex);
                    return;
                }
                if (done) {
                    cancelled = true;
                    emitState(s);
                    return;
                }

                e++;
            }
            // Example: request(3) from zero runs three steps. If request(2) arrived meanwhile,
            // get() is 5, so two more steps run; then addAndGet(-5) reaches 0 and the loop exits.
            n = get();
            if (e == n) {
                this.state = s;
                n = addAndGet(-e);
                if (n == 0L) {
                    break;
                }
                e = 0L;
            }
        }
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;

            // Bumping the count claims the loop. If the count was zero, no loop is running, so the
            // state is released here; otherwise the running loop sees cancelled and releases it.
            if (SaturatingMath.addAtomicSaturated(this, 1L) == 0L) {
                emitState(state);
            }
        }
    }
}

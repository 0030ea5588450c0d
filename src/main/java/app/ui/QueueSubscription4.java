/*
 * A one-value subscription whose AtomicInteger state records request, delivery and fusion. If
 * request came first (state 2), onNextValue emits at once. Otherwise it stores the value and moves
 * to state 1, and request emits it later. Either way the downstream gets onNext and then
 * onComplete unless cancelled in between. After resolveState grants fusion, the value is instead
 * exposed through poll.
 */
package app.ui;

public class QueueSubscription4<T> extends CollectionLike<T> {
    /**
     * By the code, states 0, 1, 2 and 3 form the unfused cycle, 8, 16 and 32 belong to fused mode,
     * and 4 is cancelled.
     */
    public static final int STATE_EMITTED = 3;
    private static final long serialVersionUID = -2151279923272604993L;
    public static final int STATE_NONE = 0;
    protected final Subscriber2<? super T> downstream;
    protected T value;
    public static final int STATE_SYNC = 2;
    public static final int STATE_CANCELLED = 4;
    public static final int STATE_CLEARED = 32;
    public static final int STATE_FUSED = 8;
    public static final int STATE_REQUESTED = 1;
    public static final int STATE_HAS_VALUE = 16;

    public QueueSubscription4(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final boolean isEmpty() {
        // Only state 16 holds a value for poll; every other state reads as empty.
        return get() != STATE_HAS_VALUE;
    }

    public final boolean isDisposed() {
        return get() == STATE_CANCELLED;
    }

    /** The name some callers use for isDisposed. */
    public final boolean isCancelled() {
        return isDisposed();
    }

    /** The name some callers use for onNextValue. */
    public final void complete(T t) {
        onNextValue(t);
    }

    @Override
    public final int resolveState(int fusionMode) {
        // Fusion is granted only when the requested mode includes bit 2: mode 3 returns 2 and sets
        // state 8, while mode 1 returns 0 and leaves the state alone.
        if ((fusionMode & STATE_SYNC) == 0) {
            return 0;
        }
        lazySet(STATE_FUSED);
        return STATE_SYNC;
    }

    @Override
    public final T poll() {
        if (get() != STATE_HAS_VALUE) {
            return null;
        }
        // Moving to 32 first makes a second poll return null.
        lazySet(STATE_CLEARED);
        T t = this.value;
        this.value = null;
        return t;
    }

    @Override
    public void cancel() {
        set(STATE_CANCELLED);
        this.value = null;
    }

    @Override
    public final void clear() {
        lazySet(STATE_CLEARED);
        this.value = null;
    }

    public final boolean tryDispose() {
        // True only for the first caller, since getAndSet reports whether the state was already 4.
        return getAndSet(STATE_CANCELLED) != STATE_CANCELLED;
    }

    public final void onNextValue(T t) {
        int i = get();
        do {
            if (i == STATE_FUSED) {
                this.value = t;
                lazySet(STATE_HAS_VALUE);
                Subscriber2 subscriber2 = this.downstream;
                subscriber2.onNext(t);
                if (get() != STATE_CANCELLED) {
                    subscriber2.onComplete();
                    return;
                }
                return;
            } else if ((i & -3) != 0) {
                return;
            } else {
                if (i == STATE_SYNC) {
                    lazySet(STATE_EMITTED);
                    Subscriber2 subscriber22 = this.downstream;
                    subscriber22.onNext(t);
                    if (get() != STATE_CANCELLED) {
                        subscriber22.onComplete();
                        return;
                    }
                    return;
                }
                // The value is stored before the CAS so request sees it once state 1 is visible;
                // if the CAS fails, the loop rereads the state and retries, dropping the value
                // only on 4.
                this.value = t;
                if (compareAndSet(STATE_NONE, STATE_REQUESTED)) {
                    return;
                }
                i = get();
            }
        } while (i != STATE_CANCELLED);
        this.value = null;
    }

    @Override
    public final void request(long j) {
        if (SubscriptionHelper.validate(j)) {
            do {
                int i = get();
                // (i & -2) is nonzero for every state except 0 and 1, so repeated or late requests
                // are ignored.
                if ((i & -2) != 0) {
                    return;
                }
                if (i == STATE_REQUESTED) {
                    if (compareAndSet(STATE_REQUESTED, STATE_EMITTED)) {
                        T t = this.value;
                        if (t != null) {
                            this.value = null;
                            Subscriber2 subscriber2 = this.downstream;
                            subscriber2.onNext(t);
                            if (get() != STATE_CANCELLED) {
                                subscriber2.onComplete();
                            }
                        }
                    }
                    return;
                }
            } while (!compareAndSet(STATE_NONE, STATE_SYNC));
        }
    }
}

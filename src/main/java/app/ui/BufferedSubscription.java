/*
 * Holds at most one value from a single-result source and hands it to an Observer, either by
 * calling onNext directly or, once fused, through poll. All state lives in the inherited integer:
 * 2 means terminated, 4 cancelled, 8 fusion requested, 16 value ready and 32 cleared. The mask 54
 * combines 2, 4, 16 and 32, so any of those states blocks further signals.
 */
package app.ui;

public class BufferedSubscription<T> extends AbstractQueueSubscription<T> {
    public static final int STATE_CANCELLED = 4;
    public static final int STATE_CLEARED = 32;
    public static final int STATE_FUSION_REQUESTED = 8;
    public static final int STATE_READY = 16;
    public static final int STATE_TERMINATED = 2;
    private static final long serialVersionUID6 = -5502432239815349361L;
    protected final Observer<? super T> downstream;
    protected T value;

    public BufferedSubscription(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    public final boolean tryDispose() {
        return getAndSet(4) != 4;
    }

    @Override
    public void dispose() {
        set(4);
        this.value = null;
    }

    @Override
    public final boolean isDisposed2() {
        return get() == 4;
    }

    @Override
    public final int resolveState(int mode) {
        // Only a mode that includes bit 2 is granted, and the answer is 2; any other request gets
        // 0 and delivery stays direct.
        if ((mode & 2) == 0) {
            return 0;
        }
        lazySet(8);
        return 2;
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.value = null;
    }

    public final void onComplete3() {
        if ((get() & 54) != 0) {
            return;
        }
        lazySet(2);
        this.downstream.onComplete();
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    /** The name the deferred-scalar observers call onNext by: delivers the one result. */
    public final void complete(T t) {
        onNext(t);
    }

    public final void onNext(T t) {
        int state = get();
        // In fused mode (state 8) the value is parked and the state becomes 16 so that poll can
        // take it; otherwise the state goes straight to terminated. Completion follows unless the
        // observer disposed during onNext.
        if (!((state & 54) == 0)) {
            return;
        }
        if (state == 8) {
            this.value = t;
            lazySet(16);
        } else {
            lazySet(2);
        }
        this.downstream.onNext(t);
        if (get() != 4) {
            this.downstream.onComplete();
        }
    }

    public final void onError2(Throwable error) {
        if ((get() & 54) == 0) {
            lazySet(2);
            this.downstream.onError(error);
            return;
        }
        // An error that arrives after a terminal state or after cancelling goes to the
        // undeliverable-error reporter instead of the observer.
        ErrorReporter2.reportUndeliverable(error);
    }

    @Override
    public final T poll() throws Exception {
        if (get() != 16) {
            return null;
        }
        // The value is handed out once: state 16 becomes 32, so a second poll returns null.
        T v = this.value;
        this.value = null;
        lazySet(32);
        return v;
    }
}

package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the emitters that push values into a Subscriber2 under its requests: the counter holds
 * the outstanding requests, serial the resource released on cancellation or termination.
 */
public abstract class AbstractSubscriber2<T> extends AtomicLong implements TimerListener, CancellableFuture<T> {

    private static final long serialVersionUID = 7326289992464377023L;

    protected final Subscriber2<? super T> downstream;

    protected final DisposableHolder2 serial;

    public AbstractSubscriber2(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
        this.serial = new DisposableHolder2();
    }

    public abstract void onNext(T value);

    public void onComplete() {
        if (isCancelled()) {
            return;
        }
        try {
            downstream.onComplete();
        } finally {
            serial.dispose();
        }
    }

    public void onError(Throwable error) {
        if (error == null) {
            error = new NullPointerException();
        }
        if (isCancelled()) {
            ErrorReporter2.report(error);
            return;
        }
        try {
            downstream.onError(error);
        } finally {
            serial.dispose();
        }
    }

    @Override
    public final void cancel() {
        serial.dispose();
        onCancelled();
        clearQueue();
    }

    public final boolean isCancelled() {
        return serial.isDisposed2();
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            for (;;) {
                long r = get();
                long u = r + n < 0L ? Long.MAX_VALUE : r + n;
                if (r == Long.MAX_VALUE || compareAndSet(r, u)) {
                    break;
                }
            }
            onRequested();
        }
    }

    /** Sets the resource to release with the emitter, releasing the previous one. */
    public final void addListener(StateListener2 resource) {
        serial.update(resource);
    }

    public final void setExecutor(CancellableAction action) {
        addListener(new CancellableReference(action));
    }

    /** The amount still requested. */
    public final long getTimeoutMillis() {
        return get();
    }

    /** This emitter behind one that serializes calls from several threads. */
    public final CancellableFuture<T> copy() {
        return new SerializedEmitter<T>(this);
    }

    // Hooks for the emitters that buffer: new requests may let them drain, cancellation lets them
    // drop what they hold. Emitters that hold nothing need neither.

    protected void onRequested() {
    }

    protected void onCancelled() {
    }

    protected void clearQueue() {
    }
}

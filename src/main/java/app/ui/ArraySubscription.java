package app.ui;

/**
 * Emits the elements of an array to the downstream on request.
 * @param <T> the element type
 */
public abstract class ArraySubscription<T> extends UnsupportedQueue<T> {
    private static final long serialVersionUID = -2252972430506210021L;
    /** The array to drain. */
    public final T[] array;
    /** The current index into the array. */
    public int index;
    /** Flag indicating the downstream cancelled the subscription. */
    public volatile boolean cancelled;

    public ArraySubscription(T[] array) {
        this.array = array;
    }
    @Override
    public final int requestFusion(int mode) {
        return mode & 1;
    }
    @Override
    public final void cancel() {
        cancelled = true;
    }
    @Override
    public final void clear() {
        index = array.length;
    }

    @Override
    public final boolean isEmpty() {
        return index == array.length;
    }
    @Override
    public final T poll() {
        int i = index;
        T[] arr = array;
        if (i == arr.length) {
            return null;
        }
        index = i + 1;
        return Reflect.requireNonNull(arr[i], StringDecoder.decryptOrAnd
        ("", (short) (KeySourceB.seedInt() ^ 0xffff8794), (short) (KeySourceB.seedInt() ^ 0xffffcd36)));
    }
    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validateRequest(n)) {
            if (BackpressureHelper.addAtomicSaturated(this, n) == 0) {
                if (n == Long.MAX_VALUE) {
                    emitAll();
                } else {
                    onRequest(n);
                }
            }
        }
    }

    public abstract void emitAll();

    public abstract void onRequest(long n);
}

/*
 * Tracks a single-value emission through the state in the inherited atomic integer. The value can
 * be delivered in two ways. run pushes the value to the observer and then completes.
 * Alternatively, a consumer that asks for a mode through resolveState moves the state to ready and
 * then pulls the value once through poll. dispose and clear both move the state to cancelled.
 * matches and offer always throw.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds a constant value and emits it to the observer when run.
 *
 * @param <T> the value type
 */
public final class ScalarSubscription2<T> extends AtomicInteger implements Subscription<T>, Runnable {

    private static final long serialVersionUID = 3880992722410194083L;

    /**
     * A new instance holds 0, the default of the inherited integer, so it starts in this state
     * without an explicit set.
     */
    public static final int STATE_NEW = 0;

    public static final int STATE_READY = 1;

    public static final int STATE_REQUESTED = 2;

    public static final int STATE_CANCELLED = 3;

    /** The consumer of the value. */
    public final Observer<? super T> downstream;

    /** The value to emit. */
    public final T value;

    /**
     * Constructor that wraps the given value and the observer.
     * @param downstream the observer receiving the value
     * @param value the value to emit
     */
    public ScalarSubscription2(Observer<? super T> downstream, T value) {
        this.downstream = downstream;
        this.value = value;
    }

    /**
     * Not supported: it always throws, with a message built by adding three times the seed plus
     * the index to each code point.
     */
    @Override
    public boolean matches(T p1, T p2) {
        short seed = (short)(SeedGenerator.seedInt() ^ (short)46814);
        int[] codes = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int length = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(seed + seed + seed + length + codec.decode(codePoint));
            length++;
        }
        throw new UnsupportedOperationException(new String(codes, 0, length));
    }
    
    @Override
    public void dispose() {

    	set(STATE_CANCELLED);
    }

    @Override
	public boolean isDisposed2() {
		return get() == STATE_CANCELLED;
	}

    /**
     * A mode is granted only when bit 1 of the request is set. In that case the state becomes
     * ready, so poll can hand out the value, and 1 is returned. Otherwise it returns 0 and leaves
     * the state unchanged.
     */
    @Override
    public int resolveState(int requestedMode) {
        if ((requestedMode & 1) != 0) {
            lazySet(STATE_READY);
            return 1;
        }
        return 0;
    }

    @Override
    public void clear() {
        lazySet(STATE_CANCELLED);
    }

    @Override
    public boolean isEmpty() {
        // Reports empty unless ready, which covers before resolveState, after poll and after
        // cancel.
        return get() != STATE_READY;
    }

    @Override
    public boolean offer(T value) {
        short seed = (short)(RandomSource.nextInt() ^ (short)56034);
        int[] codes = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int length = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(codec.decode(codePoint) - (seed + seed + seed + length));
            length++;
        }
        throw new UnsupportedOperationException(new String(codes, 0, length));
    }

    @Override
    public T poll() throws Exception {
        // Hands out the value at most once: the first call in the ready state switches to
        // cancelled, so a second poll returns null.
        if (get() == STATE_READY) {
            lazySet(STATE_CANCELLED);
            return value;
        }

        return null;
    }

    @Override
    public void run() {
    	// The compareAndSet lets only one caller emit, and only from the new state. The usual
    	// trace is new, then requested, then onNext, then still requested, then cancelled, then
    	// onComplete.
    	if (get() == STATE_NEW && compareAndSet(STATE_NEW, STATE_REQUESTED)) {
    		downstream.onNext(value);
    		

    		// If dispose ran during onNext, the state is no longer requested, so onComplete is not
    		// sent.
    		if (get() == STATE_REQUESTED) {
    			lazySet(STATE_CANCELLED);
    			downstream.onComplete();
    		}
    	}
    }
}

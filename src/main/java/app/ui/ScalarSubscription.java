package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarSubscription<T> extends AtomicInteger implements
		ResultSink2<T> {

	/** The value has not been requested or taken yet. */
	public static final int STATE_NEW = 0;

	/** The value has been requested, taken or cleared. */
	public static final int STATE_REQUESTED = 1;

	public static final int STATE_CANCELLED = 2;

	private static final long serialVersionUID = -3830916580126663321L;

	public final Subscriber2<? super T> subscriber;

	public final T value;

	public ScalarSubscription(Subscriber2<? super T> subscriber, T value) {
		this.subscriber = subscriber;
		this.value = value;
	}

	@Override
	public void cancel() {
		this.lazySet(STATE_CANCELLED);
	}

	@Override
	public void clear() {
		this.lazySet(STATE_REQUESTED);
	}

	/**
	 * Returns true if the Subscription has been cancelled via a cancel() call.
	 * 
	 * @return true if the Subscription has been cancelled
	 */
	public boolean isCancelled() {
		return get() == STATE_CANCELLED;
	}

	@Override
	public boolean isEmpty() {
		return get() != STATE_NEW;
	}

	@Override
	public boolean matches(T t1, T t2) {
		short key = (short) (RandomSource2.nextRandomInt() ^ 0x3387);
		short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x4a2d);
		int[] data = new int["".length()];
		CharReader charReader = new CharReader("");
		int idx = 0;
		while (charReader.hasNext()) {
			int code_point = charReader.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(code_point);
			data[idx] = unit.decodeChar(key + idx + unit.cipherKey(code_point) + key2);
			idx++;
		}
		String message = new String(data, 0, idx);
		throw new UnsupportedOperationException(message);
	}

	@Override
	public boolean offer(T v) {
		throw new UnsupportedOperationException(StringDecryptor.decryptSubtract(
				"", (short) (RandomSource2.nextRandomInt() ^ 0x7d5),
				(short) (RandomSource2.nextRandomInt() ^ 0x2909)));
	}

	@Override
	public T poll() {
		if (this.get() == STATE_NEW) {
			this.lazySet(STATE_REQUESTED);
			return this.value;
		}
		return null;
	}

	@Override
	public int requestFusion(int requestedMode) {
		// keeps only the lowest mode bit
		return requestedMode & 1;
	}

	@Override
	public void request(long n) {
		if (SubscriptionChecks.validate(n)) {
			if (this.compareAndSet(STATE_NEW, STATE_REQUESTED)) {
				final Subscriber2<? super T> s = this.subscriber;
				s.onNext(this.value);

				if (this.get() != STATE_CANCELLED) {
					s.onComplete();
				}
			}
		}
	}
}

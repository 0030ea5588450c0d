/*
 * Flat-map observer for a single value. On success it maps the value to a new source, checks that
 * source is non-null, and subscribes a SubscriptionBridge that carries the results to downstream.
 * The inherited AtomicReference holds the upstream disposable, stored in onSubscribe; dispose and
 * isDisposed2 act on it through DisposableHelper. Failures from mapping or the null check go to
 * onError, unless fatal, and from there to downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSingleObserver3<T, R> extends
		AtomicReference<StateListener2> implements ResultObserver<T>,
		StateListener2 {

	private static final long serialVersionUID = -5843758257109742742L;

	public final ResultCallback11<? super R> downstream;

	public final ThrowingFunction<? super T, ? extends Source<? extends R>> mapper;

	public FlatMapSingleObserver3(final ResultCallback11<? super R> actual,
			final ThrowingFunction<? super T, ? extends Source<? extends R>> mapper) {
		this.downstream = actual;
		this.mapper = mapper;
	}

	@Override
	public void dispose() {
		DisposableHelper.dispose(this);
	}

	@Override
	public boolean isDisposed2() {
		return DisposableHelper.isDisposed(get());
	}

	@Override
	public void onError(final Throwable e) {
		downstream.onError(e);
	}

	@Override
	public void onSubscribe(final StateListener2 d) {
		// Downstream hears of the subscription only when DisposableHelper.set reports that the
		// disposable was stored.
		if (DisposableHelper.set(this, d)) {
			downstream.onSubscribe(this);
		}
	}

	@Override
	public void onSuccess(final T value) {
		Source<? extends R> o;

		try {
			o = mapper.apply(value);
		} catch (final Throwable e) {
			// Fatal errors are rethrown; other mapper failures end this value through onError
			// without subscribing anything.
			ExceptionUtils.rethrowFatal(e);
			onError(e);
			return;
		}

		Source<? extends R> v = o;
		// The message for the null check is built per character: cipher key minus (seedA plus
		// index) plus seedB.
		short seedA = (short) (RandomSource.nextInt() ^ 0x96de);
		short seedB = (short) (RandomSource.nextInt() ^ 0xd71d);

		int[] offset = new int["".length()];
		CharReader reader = new CharReader("");
		int offsetIndex = 0;

		int charCode;
		while (reader.hasNext()) {
			charCode = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charCode);
			int cipherKey = codeUnitType.cipherKey(charCode);

			int shiftedSeedKeyA = seedA + offsetIndex;
			offset[offsetIndex] = codeUnitType.decodeChar(cipherKey
					- shiftedSeedKeyA + seedB);
			offsetIndex += 1;
		}
		String string = new String(offset, 0, offsetIndex);
		try {
			v = NullChecks.requireNonNull(v, string);
		} catch (final Throwable ex) {
			ExceptionUtils.rethrowFatal(ex);
			onError(ex);
			return;
		}

		// The bridge is given this observer as well as downstream.
		v.subscribe(new SubscriptionBridge<R>(this, downstream));
	}
}

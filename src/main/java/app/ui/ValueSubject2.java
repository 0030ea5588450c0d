/*
 * Observer that records values, errors and completions in fields inherited from BaseSubscriber4
 * and forwards each signal to a downstream Observer, which is EmptyObserver.INSTANCE by default.
 * onSubscribe stores the upstream once. If requestFusion set a nonzero mode and the upstream is a
 * Subscription, it negotiates a mode with it; in mode 1 it drains the queue immediately. The
 * assert and require methods check the upstream, the queue and the negotiated mode, throwing on
 * mismatch. onError and onComplete count down the inherited latch.
 */
package app.ui;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ValueSubject2<T> extends BaseSubscriber4<T, ValueSubject2<T>> implements Observer<T>, StateListener2,
		ResultCallback11<T>, ResultObserver<T>, CompletionObserver
{
	/**
	 * Gets each signal after it is recorded; it receives onSubscribe only when synchronous fusion
	 * was not established.
	 */
	private final Observer<? super T> downstream;
	/**
	 * Null until onSubscribe accepts an upstream; set to DisposableHelper.DISPOSED after onError,
	 * onComplete, a synchronous drain or dispose.
	 */
	private final AtomicReference<StateListener2> upstream = new AtomicReference<>();
	/**
	 * Set only when fusion was requested and the upstream is a Subscription; values are then
	 * polled from it.
	 */
	private Subscription<T> pendingQueue;

	public ValueSubject2()
	{
		this(EmptyObserver.INSTANCE);
	}

	public ValueSubject2(Observer<? super T> o)
	{
		this.downstream = o;
	}

	/**
	 * Provides a readable name for a mode constant.
	 * @param mode the mode constant.
	 */
	public static String modeName(int mode)
	{
		// Modes 0, 1 and 2 each map to their own fixed text. Any other mode is embedded between
		// two fixed parts; for example, 7 yields prefix + "7" + suffix.
		switch (mode) {
			case 1:
				short key1 = (short) (RandomSource.nextInt() ^ 0xC81C);
				int[] buffer1 = new int["".length()];
				CharReader cipher1 = new CharReader("");
				int index1 = 0;
				while (cipher1.hasNext()) {
					int input1 = cipher1.nextChar();
					CodeUnitType codeUnit1 = CodeUnitType.forCodePoint(input1);
					buffer1[index1] = codeUnit1.decodeChar(codeUnit1.cipherKey(input1) - (key1 + index1));
					index1++;
				}
				return new String(buffer1, 0, index1);
			case 0:
				return StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0x9F87));
			case 2:
				short key2 = (short) (SeedGenerator2.nextInt() ^ 0x7596);
				int[] buffer2 = new int["".length()];
				CharReader cipher2 = new CharReader("");
				int index2 = 0;
				while (cipher2.hasNext()) {
					int input2 = cipher2.nextChar();
					CodeUnitType codeUnit2 = CodeUnitType.forCodePoint(input2);
					buffer2[index2] = codeUnit2.decodeChar(key2 + index2 + codeUnit2.cipherKey(input2));
					index2++;
				}
				return new String(buffer2, 0, index2);
			default:
				return StringDecryptor.decryptRotate("", (short) (SeedGenerator2.nextInt() ^ 0x3332)) + mode
						+ StringDecryptor.decryptReverse("", (short) (SeedGenerator.seedInt() ^ 0xBEBF));
		}
	}

	public static <T> ValueSubject2<T> createEmpty()
	{
		return new ValueSubject2<T>();
	}

	public static <T> ValueSubject2<T> create(Observer<? super T> delegate)
	{
		return new ValueSubject2<T>(delegate);
	}

	public final void disposeQuietly()
	{
		dispose();
	}

	/**
	 * Runs the check against this instance; anything it throws is passed through
	 * ExceptionUtil.wrapException and rethrown, otherwise this is returned for chaining.
	 */
	public final ValueSubject2<T> consume(ThrowingConsumer<? super ValueSubject2<T>> checker)
	{
		try
		{
			checker.accept(this);
		}
		catch (Throwable exception)
		{
			throw ExceptionUtil.wrapException(exception);
		}
		return this;
	}


	/**
	 * A queue exists only after onSubscribe took the fusion path.
	 */
	public final ValueSubject2<T> assertNoQueue()
	{
		if (pendingQueue != null)
		{
			throw new AssertionError(StringDecryptor.decryptMix("",
					(short) (SeedGenerator2.nextInt() ^ 0x15E3)));
		}
		return this;
	}

	/**
	 * Returns normally only when no upstream has been set and no error is recorded. An upstream
	 * being present, or no upstream with errors recorded, throws via fail.
	 */
	@Override
	public final ValueSubject2<T> assertSubscribed()
	{
		if (upstream.get() == null)
		{
			if (!errors.isEmpty())
			{
				short key = (short) (RandomSource2.nextRandomInt() ^ 0x6DAF);
				int[] buffer = new int["".length()];
				CharReader cipher = new CharReader("");
				int index = 0;
				while (cipher.hasNext()) {
					int input = cipher.nextChar();
					CodeUnitType codeUnit = CodeUnitType.forCodePoint(input);
					buffer[index] = codeUnit.decodeChar(key + key + key + index + codeUnit.cipherKey(input));
					index++;
				}
				throw fail(new String(buffer, 0, index));
			}
		}
		else
		{
			short key = (short) (RandomSource.nextInt() ^ 0xC3FC);
			int[] buffer = new int["".length()];
			CharReader cipher = new CharReader("");
			int index = 0;
			while (cipher.hasNext()) {
				int input = cipher.nextChar();
				CodeUnitType codeUnit = CodeUnitType.forCodePoint(input);
				buffer[index] = codeUnit.decodeChar(codeUnit.cipherKey(input) - (key + key + index));
				index++;
			}
			throw fail(new String(buffer, 0, index));
		}
		return this;
	}
	public final boolean checkDisposed()
	{
		return isDisposed2();
	}
	@Override
	public final boolean isDisposed2()
	{
		return DisposableHelper.isDisposed(upstream.get());
	}

	@Override
	public final void dispose()
	{
		DisposableHelper.dispose(upstream);
	}

	/**
	 * Stays true after termination, because DISPOSED is itself a non-null value.
	 */
	public final boolean hasSubscription()
	{
		return upstream.get() != null;
	}

	public final ValueSubject2<T> assertHasQueue()
	{
		if (pendingQueue == null)
		{
			throw new AssertionError(StringDecryptor.decryptSubtract("",
					(short) (RandomSource.nextInt() ^ 0xEED8),
					(short) (RandomSource.nextInt() ^ 0xFF5D)));
		}
		return this;
	}

	/**
	 * Compares the mode negotiated in onSubscribe with the expected one. With a queue, the message
	 * names both modes via modeName; for example, expecting 2 when 1 was established names both.
	 * Without a queue, a fixed message is used.
	 */
	public final ValueSubject2<T> requireFusionMode(int mode)
	{
		int m = super.establishedMode;
		if (m != mode)
		{
			if (pendingQueue != null)
			{
				throw new AssertionError(StringDecryptor.decryptOffset("",
						(short) (SeedGenerator2.nextInt() ^ 0x5F1E),
						(short) (SeedGenerator2.nextInt() ^ 0x31E0)) + modeName(mode)
								+ StringDecryptor.decryptMask("",
										(short) (SeedGenerator2.nextInt() ^ 0x4847),
										(short) (SeedGenerator2.nextInt()
												^ 0x7B09)) + modeName(m));
			}
			short key = (short) (RandomSource2.nextRandomInt() ^ 0x768B);
			short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x6899);
			int[] buffer = new int["".length()];
			CharReader cipher = new CharReader("");
			int index = 0;
			while (cipher.hasNext()) {
				int input = cipher.nextChar();
				CodeUnitType codeUnit = CodeUnitType.forCodePoint(input);
				buffer[index] = codeUnit.decodeChar(key + index + codeUnit.cipherKey(input) - key1);
				index++;
			}
			throw fail(new String(buffer, 0, index));
		}
		return this;
	}

	/**
	 * onSubscribe reads requestedMode only once, so this must be called before subscribing; 0 asks
	 * for no fusion.
	 */
	public final ValueSubject2<T> requestFusion(int fuseMode)
	{
		super.requestedMode = fuseMode;
		return this;
	}


	/**
	 * Passes for any set upstream, including DISPOSED after termination.
	 */
	public final ValueSubject2<T> requireSubscription()
	{
		if (upstream.get() != null)
		{
			return this;
		}
		short key = (short) (RandomSource2.nextRandomInt() ^ 0x4C46);
		int[] buffer = new int["".length()];
		CharReader cipher = new CharReader("");
		int index = 0;
		while (cipher.hasNext()) {
			int input = cipher.nextChar();
			CodeUnitType codeUnit = CodeUnitType.forCodePoint(input);
			buffer[index] = codeUnit.decodeChar(key + index + codeUnit.cipherKey(input));
			index++;
		}
		throw fail(new String(buffer, 0, index));
	}

	//region Upstream signal handlers

	@Override
	public void onSubscribe(StateListener2 d)
	{
		thread = Thread.currentThread();
		// A null upstream is recorded as an error, and nothing is forwarded downstream.
		if (d == null)
		{
			errors.add(
					new NullPointerException(StringDecryptor.decryptOrAnd("",
							(short) (RandomSource.nextInt() ^ 0xA172),
							(short) (RandomSource.nextInt() ^ 0xF2EA))));
			return;
		}
		// A second upstream is disposed at once; it is recorded as an error unless the current one
		// is already DISPOSED, for example after dispose().
		if (!upstream.compareAndSet(null, d))
		{
			d.dispose();
			if (upstream.get() != DisposableHelper.DISPOSED)
			{
				errors.add(new IllegalStateException(StringDecryptor.decryptMix("",
						(short) (SeedGenerator.seedInt() ^ 0xD035)) + d));
			}
			return;
		}

		int m = super.requestedMode;
		if (m != 0)
		{
			if (d instanceof Subscription)
			{
				this.pendingQueue = (Subscription<T>) d;

				// resolveState returns the mode the source accepts; that mode is stored for
				// requireFusionMode and onNext.
				int n = pendingQueue.resolveState(m);
				super.establishedMode = n;

				// synchronous mode: drain the queue right away
				if (n == 1)
				{
					// The queue is drained until poll returns null, one completion is counted and
					// upstream is marked DISPOSED; downstream.onSubscribe and the latch are
					// skipped. If poll throws, the exception is recorded and upstream stays d.
					done = true;
					thread = Thread.currentThread();
					try
					{
						T v;
						while ((v = pendingQueue.poll()) != null)
						{
							values.add(v);
						}
						super.completions++;
						upstream.lazySet(DisposableHelper.DISPOSED);
					}
					catch (Throwable exception)
					{
						errors.add(exception);
					}
					return;
				}
			}
		}

		downstream.onSubscribe(d);
	}

	@Override
	public void onNext(T t)
	{
		// The first signal sets done; without an upstream, an IllegalStateException is recorded,
		// but the value is still processed.
		if (!done)
		{
			done = true;
			if (upstream.get() == null)
			{
				List<Throwable> obj = errors;
				short key = (short) (SeedGenerator2.nextInt() ^ 0x7C4F);
				short key1 = (short) (SeedGenerator2.nextInt() ^ 0x4922);
				int[] buffer = new int["".length()];
				CharReader cipher = new CharReader("");
				int index = 0;
				while (cipher.hasNext()) {
					int input = cipher.nextChar();
					CodeUnitType codeUnit = CodeUnitType.forCodePoint(input);
					buffer[index] = codeUnit.decodeChar(key + index + codeUnit.cipherKey(input) + key1);
					index++;
				}
				obj.add(new IllegalStateException(new String(buffer, 0, index)));
			}
		}
		thread = Thread.currentThread();

		// asynchronous mode: values are taken from the queue
		if (super.establishedMode == 2)
		{
			try
			{
				while ((t = pendingQueue.poll()) != null)
				{
					values.add(t);
				}
			}
			catch (Throwable exception)
			{
				errors.add(exception);
			}
			return;
		}

		// A null value is recorded before the check, so it appears in values, gets a
		// NullPointerException in errors and is still forwarded.
		values.add(t);

		if (t == null)
		{
			List<Throwable> obj = errors;
			short key = (short) (SeedGenerator2.nextInt() ^ 0xF42);
			short key1 = (short) (SeedGenerator2.nextInt() ^ 0x61E2);
			int[] buffer = new int["".length()];
			CharReader cipher = new CharReader("");
			int index = 0;
			while (cipher.hasNext()) {
				int input = cipher.nextChar();
				CodeUnitType codeUnit = CodeUnitType.forCodePoint(input);
				buffer[index] = codeUnit.decodeChar(codeUnit.cipherKey(input) - (key + index) + key1);
				index++;
			}
			obj.add(new NullPointerException(new String(buffer, 0, index)));
		}
		downstream.onNext(t);
	}

	@Override
	public void onSuccess(T t)
	{
		// A single success counts as one value followed by one completion.
		onNext(t);
		onComplete();
	}

	@Override
	public void onError(Throwable t)
	{
		if (!done)
		{
			done = true;
			if (upstream.get() == null)
			{
				errors.add(new IllegalStateException(StringDecryptor.decryptXor("",
						(short) (SeedGenerator2.nextInt() ^ 0x5A95))));
			}
		}
		try
		{
			thread = Thread.currentThread();
			// A null throwable is recorded as a NullPointerException, but downstream still
			// receives the null.
			if (t == null)
			{
				List<Throwable> list = errors;
				short key = (short) (RandomSource.nextInt() ^ 0xF2DD);
				short key1 = (short) (RandomSource.nextInt() ^ 0xBEFA);
				int[] buffer = new int["".length()];
				CharReader cipher = new CharReader("");
				int index = 0;
				while (cipher.hasNext()) {
					int input = cipher.nextChar();
					CodeUnitType codeUnit = CodeUnitType.forCodePoint(input);
					buffer[index] = codeUnit.decodeChar(codeUnit.cipherKey(input) - (key + index) - key1);
					index++;
				}
				list.add(
						new NullPointerException(new String(buffer, 0, index)));
			}
			else
			{
				errors.add(t);
			}
			downstream.onError(t);
			upstream.lazySet(DisposableHelper.DISPOSED);
		}
		finally
		{
			// finally ensures the latch is counted down even if downstream.onError throws.
			latch.countDown();
		}
	}

	@Override
	public void onComplete()
	{
		if (!done)
		{
			done = true;
			if (upstream.get() == null)
			{
				List<Throwable> list = errors;
				short key = (short) (RandomSource.nextInt() ^ 0xD5EA);
				int[] buffer = new int["".length()];
				CharReader cipher = new CharReader("");
				int index = 0;
				while (cipher.hasNext()) {
					int input = cipher.nextChar();
					CodeUnitType codeUnit = CodeUnitType.forCodePoint(input);
					buffer[index] = codeUnit.decodeChar(codeUnit.cipherKey(input) - (key + index));
					index++;
				}
				list.add(new IllegalStateException(new String(buffer, 0, index)));
			}
		}
		try {
			thread = Thread.currentThread();
			// Each call increments completions, so repeated onComplete calls show up in the count.
			++super.completions;
			downstream.onComplete();
			upstream.lazySet(DisposableHelper.DISPOSED);
		} finally {
			latch.countDown();
		}

	}

	//endregion
}

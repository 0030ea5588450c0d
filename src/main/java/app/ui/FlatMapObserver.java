/*
 * Handles the three outcomes of a single-result source (a value, an error, or completion without a
 * value) by getting a follow-up Source from onSuccessMapper, onErrorMapper or fallbackSupplier. It
 * then subscribes to that source with a ForwardingObserver bound to this object, so its result
 * reaches downstream. onSubscribe must come first: it stores upstream and hands this object
 * downstream as the disposable. Disposing acts on both the reference this object holds and
 * upstream.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Serves as the disposable given downstream, and keeps a second disposable as its atomic value,
 * which isDisposed2 inspects.
 */
public final class FlatMapObserver<T, R> extends AtomicReference<StateListener2> implements ResultCallback11<T>, StateListener2 {

	private static final long serialVersion = 4375739915521278546L;

	public final ResultCallback11<? super R> downstream;

	public final ThrowingFunction<? super Throwable, ? extends Source<? extends R>> onErrorMapper;

	public final ThrowingFunction<? super T, ? extends Source<? extends R>> onSuccessMapper;

	public final Callable<? extends Source<? extends R>> fallbackSupplier;

	/**
	 * Set in onSubscribe and read by dispose, so dispose expects onSubscribe to have run.
	 */
	public StateListener2 upstream;

	public FlatMapObserver(ResultCallback11<? super R> actual,
			ThrowingFunction<? super T, ? extends Source<? extends R>> onSuccessMapper,
			ThrowingFunction<? super Throwable, ? extends Source<? extends R>> onErrorMapper,
			Callable<? extends Source<? extends R>> fallbackSupplier) {
		this.downstream = actual;
		this.onSuccessMapper = onSuccessMapper;
		this.onErrorMapper = onErrorMapper;
		this.fallbackSupplier = fallbackSupplier;
	}

	@Override
	public void dispose() {
		// Disposes the disposable held in this reference first, then the upstream one.
		DisposableHelper.dispose(this);
		upstream.dispose();
	}

	@Override
	public boolean isDisposed2() {
		return DisposableHelper.isDisposed(get());
	}

	@Override
	public void onSubscribe(StateListener2 d) {
		// d is stored and this observer is announced downstream only when validate accepts it.
		if (DisposableHelper.validate(upstream, d)) {
			upstream = d;

			downstream.onSubscribe(this);
		}
	}

	@Override
	public void onSuccess(T value) {
		Object mapped;

		try {
			// When the mapper throws, the exception is checked for fatal errors and then reported
			// downstream, and no follow-up source is subscribed.
			mapped = onSuccessMapper.apply(value);
		} catch (Exception ex) {
			ErrorChecks.rethrowFatal(ex);
			downstream.onError(ex);
			return;
		}

		short key = (short) (RandomSource.nextInt() ^ 0xffff9cd0);
		int[] codes = new int["".length()];
		CodeCursor cursor = new CodeCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int code = cursor.next();
			CharCodec codec = CharCodec.of(code);
			codes[length] = codec.fromCode(key + length + codec.toCode(code));
			length++;
		}
		String message = new String(codes, 0, length);

		Source<? extends R> source;

		try {
			// A null mapper result becomes an exception carrying the message built above, and it
			// is reported in the same way.
			source = (Source<? extends R>)NullChecks.requireNonNull(mapped, message);
		} catch (Exception ex) {
			ErrorChecks.rethrowFatal(ex);
			downstream.onError(ex);
			return;
		}

		// The follow-up source's outcome travels downstream through a ForwardingObserver that
		// holds this object.
		source.subscribe(new ForwardingObserver(this));
	}

	@Override
	public void onError(Throwable e) {
		Object mapped;

		try {
			mapped = onErrorMapper.apply(e);
		} catch (Exception ex) {
			ErrorChecks.rethrowFatal(ex);
			// The original error and the mapper's failure are passed on together, so neither is
			// lost.
			downstream.onError(new CombinedException(e, ex));
			return;
		}

		short key = (short) (RandomSource.nextInt() ^ 0xffff9e47);
		int[] codes = new int["".length()];
		CodeCursor cursor = new CodeCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int code = cursor.next();
			CharCodec codec = CharCodec.of(code);
			codes[length] = codec.fromCode(codec.toCode(code) - (key + key + length));
			length++;
		}
		String message = new String(codes, 0, length);

		Source<? extends R> source;

		try {
			source = (Source<? extends R>)NullChecks.requireNonNull(mapped, message);
		} catch (Exception ex) {
			ErrorChecks.rethrowFatal(ex);
			downstream.onError(new CombinedException(e, ex));
			return;
		}

		source.subscribe(new ForwardingObserver(this));
	}

	@Override
	public void onComplete() {
		Object supplied;

		try {
			// Completion without a value switches to the source supplied here; a throwing or null
			// supplier is reported downstream.
			supplied = fallbackSupplier.call();
		} catch (Exception ex) {
			ErrorChecks.rethrowFatal(ex);
			downstream.onError(ex);
			return;
		}

		short key = (short) (SeedGenerator.seedInt() ^ 0xffff962d);
		int[] codes = new int["".length()];
		CodeCursor cursor = new CodeCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int code = cursor.next();
			CharCodec codec = CharCodec.of(code);
			codes[length] = codec.fromCode(key + key + key + length + codec.toCode(code));
			length++;
		}
		String message = new String(codes, 0, length);

		Source<? extends R> source;

		try {
			source = (Source<? extends R>)NullChecks.requireNonNull(supplied, message);
		} catch (Exception ex) {
			ErrorChecks.rethrowFatal(ex);
			downstream.onError(ex);
			return;
		}

		source.subscribe(new ForwardingObserver(this));
	}


}

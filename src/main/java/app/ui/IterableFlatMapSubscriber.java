/*
 * Maps a single success value to an Iterable and emits its items to the downstream Observer.
 * Normally it pushes every item in a loop, checking cancellation around each onNext and completing
 * after the last. In fused mode it stores the iterator and sends one null onNext, and the
 * downstream then pulls items through poll. Non-fatal errors from the mapper or iterator go to
 * onError after fatal ones are rethrown.
 */
package app.ui;

import java.util.Iterator;

public final class IterableFlatMapSubscriber<T, R> extends ReadOnlyQueue<R>
		implements ResultCallback11<T> {

	public final Observer<? super R> downstream;
	public final ThrowingFunction<? super T, ? extends Iterable<?
	extends R>> mapper;
	public StateListener2 upstream;

	/**
	 * Holds the pending items for poll; null means empty, and poll drops it once the last item is
	 * taken.
	 */
	public volatile Iterator<? extends R> iterator;

	public volatile boolean cancelled;

	public boolean outputFused;

	public IterableFlatMapSubscriber(Observer<? super R> actual,
			ThrowingFunction<? super T, ? extends Iterable<? extends R>> mapper) {
		this.downstream = actual;
		this.mapper = mapper;
	}

	@Override
	public boolean isDisposed2() {
		return cancelled;
	}

	@Override
	public void dispose() {
		cancelled = true;
		upstream.dispose();
		upstream = DisposableHelper.DISPOSED;
	}

	@Override
	public int resolveState(int mode) {
		// Only the asynchronous fusion mode (bit 2) is supported
		if ((mode & 2) != 0) {
			outputFused = true;
			return 2;
		}
		return 0;
	}

	@Override
	public void onSubscribe(StateListener2 d) {
		// Stores d and subscribes downstream only when DisposableHelper.validate accepts it.
		if (DisposableHelper.validate(upstream, d)) {
			upstream = d;

			downstream.onSubscribe(this);
		}
	}

	@Override
	public void clear() {
		iterator = null;
	}

	@Override
	public boolean isEmpty() {
		return iterator == null;
	}

	@Override
	public R poll() throws Exception {
		Iterator<? extends R> it = iterator;
		if (it != null) {
			// A null item raises an exception; the iterator is dropped once exhausted so isEmpty
			// turns true.
			R v = ObjectHelper.requireNonNull(it.next(),
					StringDecryptor.unmask("", (short) (KeySeed.value() ^ 0x839)));
			if (!it.hasNext()) {
				iterator = null;
			}
			return v;
		}
		return null;
	}

	@Override
	public void onSuccess(T value) {
		final Observer<? super R> a = downstream;

		Iterator<? extends R> iter;
		boolean hasItems;
		try {
			iter = mapper.apply(value).iterator();

			hasItems = iter.hasNext();
		} catch (Throwable ex) {
			ExceptionUtils.rethrowFatal(ex);
			a.onError(ex);
			return;
		}

		// An empty iterable completes at once with no onNext.
		if (!hasItems) {
			a.onComplete();
			return;
		}

		iterator = iter;

		// The null onNext only signals that items are ready; the items themselves are fetched
		// through poll.
		if (outputFused) {
			a.onNext(null);
			a.onComplete();
			return;
		}

		for (;;) {
			if (cancelled) {
				return;
			}

			R v;

			try {
				v = iter.next();
			} catch (Throwable ex) {
				ExceptionUtils.rethrowFatal(ex);
				a.onError(ex);
				return;
			}

			a.onNext(v);

			// Checked again after onNext because the downstream may have disposed during that
			// call.
			if (cancelled) {
				return;
			}

			boolean b;

			try {
				b = iter.hasNext();
			} catch (Throwable ex) {
				ExceptionUtils.rethrowFatal(ex);
				a.onError(ex);
				return;
			}

			if (!b) {
				a.onComplete();
				return;
			}
		}
	}

	@Override
	public void onError(Throwable e) {
		upstream = DisposableHelper.DISPOSED;

		downstream.onError(e);
	}

	@Override
	public void onComplete() {
		downstream.onComplete();
	}
}

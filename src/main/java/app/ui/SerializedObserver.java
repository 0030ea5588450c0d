package app.ui;

/**
 * Serializes the signals sent to the downstream observer, queueing them while another signal is being emitted.
 *
 * @param <T> the value type
 */

public final class SerializedObserver<T> implements Observer<T>, Disposable {

	public static final int INITIAL_CAPACITY = 4;

	public final Observer<? super T> downstream;
	public final boolean delayError;

	public Disposable upstream;

	public boolean emitting;

	public volatile boolean done;

	public ChunkedList2<Object> queue;

	public SerializedObserver(Observer<? super T> actual) {
		this(actual, false);
	}

	public SerializedObserver(Observer<? super T> actual, boolean delayError) {
		this.downstream = actual;
		this.delayError = delayError;
	}

	@Override
	public void dispose() {
		upstream.dispose();
	}

	@Override
	public boolean isDisposed() {
		return upstream.isDisposed();
	}

	@Override
	public void onError(Throwable t) {
		if (done) {
			ErrorReporter2.onError(t);
		} else {
			boolean reportError;
			synchronized (this) {
				if (done) {
					reportError = true;
				} else {
					reportError = false;

					done = true;

					if (emitting) {
						ChunkedList2<Object> q = queue;
						if (q == null) {
							q = new ChunkedList2<Object>(INITIAL_CAPACITY);
							queue = q;
						}
						Object error = NotificationLite.error(t);

						if (delayError) {
							q.add(error);
						} else {
							q.setFirst(error);
						}

						return;
					}

					emitting = true;
				}
			}

			if (reportError) {
				ErrorReporter2.onError(t);
				return;
			}

			this.downstream.onError(t);
		}
	}

	@Override
	public void onSubscribe(Disposable d) {
		if (DisposableHelper.validate(this.upstream, d)) {
			this.upstream = d;

			this.downstream.onSubscribe(this);
		}
	}

	@Override
	public void onNext(T t) {
		if (done) {
			return;
		}

		if (t == null) {
			upstream.dispose();
			// decode the error message
			short key1 = (short) (RandomSource.nextInt() ^ 0xFFFFC04E);
			short key2 = (short) (RandomSource.nextInt() ^ 0xFFFF949E);
			int[] chars = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int i = 0;
			while (reader.hasNext()) {
				int c = reader.next();
				CharMapper mapper = CharMapper.of(c);
				chars[i] = mapper.fromCode(key1 + i + mapper.toCode(c) + key2);
				i++;
			}
			String message = new String(chars, 0, i);
			onError(new NullPointerException(message));
			return;
		}

		synchronized (this) {
			if (done) {
				return;
			}
			if (emitting) {
				ChunkedList2<Object> q = queue;
				if (q == null) {
					q = new ChunkedList2<Object>(INITIAL_CAPACITY);
					queue = q;
				}
				q.add(NotificationLite.next(t));
				return;
			}

			emitting = true;
		}

		downstream.onNext(t);

		drainQueue();
	}

	@Override
	public void onComplete() {
		if (done) {
			return;
		}

		synchronized (this) {
			if (done) {
				return;
			}

			if (emitting) {
				ChunkedList2<Object> q = queue;
				if (q == null) {
					q = new ChunkedList2<Object>(INITIAL_CAPACITY);
					queue = q;
				}
				q.add(NotificationLite.complete());
				return;
			}
			done = true;
			emitting = true;
		}

		downstream.onComplete();
	}

	public void drainQueue() {
		for (; ; ) {
			ChunkedList2<Object> q;

			synchronized (this) {
				q = queue;
				if (q == null) {
					emitting = false;
					return;
				}
				queue = null;
			}

			if (q.anyMatchJ(downstream)) {
				return;
			}
		}
	}
}

/*
 * Serialises onNext, onError and onComplete from any thread into one ordered stream for the
 * downstream subscriber. The emitting flag marks the thread currently delivering. Other threads
 * queue their signals in a ChunkedList2 under the object lock, and the delivering thread drains
 * that queue after each onNext. The volatile done flag gives a lock-free fast path for signals
 * that arrive after termination, and request and cancel pass straight to the upstream.
 */
package app.ui;

public final class SerializedSubscriber<T> implements Subscriber2<T>, TimerListener {
	public final Subscriber2<? super T> downstream;
	public final boolean delayError;

	public static final int BUFFER_SIZE = 4;

	public TimerListener upstream;

	/**
	 * emitting and queue are read and written only inside synchronized blocks. done is volatile so
	 * the unlocked checks see its latest value.
	 */
	public boolean emitting;
	public ChunkedList2<Object> queue;
	public volatile boolean done;

	public SerializedSubscriber(Subscriber2<? super T> actual) {
		this(actual, false);
	}

	public SerializedSubscriber(Subscriber2<? super T> actual, boolean delayError) {
		this.downstream = actual;
		this.delayError = delayError;
	}

	@Override
	public void onSubscribe(TimerListener s) {
		// Accepts the upstream only if SubscriptionHelper.validate approves it; only then is the
		// downstream given this wrapper as its subscription.
		if (SubscriptionHelper.validate(this.upstream, s)) {
			this.upstream = s;
			downstream.onSubscribe(this);
		}
	}

	/**
	 * Repeatedly takes the whole pending queue under the lock and hands it to anyMatch with the
	 * downstream outside the lock. When no queue is left, it clears emitting and returns. A true
	 * result from anyMatch ends the loop with emitting still set, so later signals keep being
	 * queued.
	 */
	public void drainQueue() {
		ChunkedList2<Object> localQueue;
		for (;;) {
			synchronized (this) {
				localQueue = queue;
				if (localQueue == null) {
					emitting = false;
					return;
				}
				queue = null;
			}

			if(localQueue.anyMatch(downstream)) {
				break;
			}
		}
	}

	@Override
	public void onError(Throwable t) {
		// Errors after termination go to ErrorReporter2 instead of downstream, so at most one
		// terminal signal is delivered.
		if (done) {
			ErrorReporter2.report(t);
			return;
		}
		boolean reportError;
		synchronized (this) {
			if (done) {
				reportError = true;
			} else
			if (emitting) {
				ChunkedList2<Object> q;
				// done is set at once, so later onNext or onComplete calls are dropped while the
				// queued error waits for the emitting thread.
				done = true;
				q = queue;
				if (q == null) {
					q = new ChunkedList2<Object>(4);
					queue = q;
				}
				Object err = NotificationLite.error(t);
				// With delayError the error queues behind the pending items. Otherwise setFirst
				// puts it ahead of them, so downstream sees it before they are drained.
				if (delayError) {
					q.add(err);
				} else {
					q.setFirst(err);
				}
				return;
			} else {
				// With no thread emitting, this thread claims delivery and terminates directly,
				// outside the lock.
				done = true;
				emitting = true;
				reportError = false;
			}
		}
		if (reportError) {
			ErrorReporter2.report(t);
			return;
		}
		downstream.onError(t);
	}

	@Override
	public void cancel() {
		upstream.cancel();
	}

	@Override
	public void request(long n) {
		upstream.request(n);
	}

	@Override
	public void onNext(T t) {
		if (done) {
			return;
		}
		// A null item cancels the upstream and is turned into a NullPointerException that goes
		// through onError, with the same rules as any other error.
		if (t == null) {
			upstream.cancel();
			// decode the embedded message
			short first = (short) (StringKeys.key() ^ 0x1952);
			short second = (short) (StringKeys.key() ^ 0x2bbf);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (first + count) + second);
				count++;
			}
			String message = new String(codes, 0, count);
			onError(new NullPointerException(message));
			return;
		}
		synchronized (this) {
			if (done) {
				return;
			}
			// Another thread is delivering, so the item is wrapped by NotificationLite and queued
			// for it instead of being sent here.
			if (emitting) {
				ChunkedList2<Object> q = queue;
				if (q == null) {
					queue = q = new ChunkedList2<Object>(4);
				}
				q.add(NotificationLite.next(t));
				return;
			}
			emitting = true;
		}

		// Delivered outside the lock, so downstream code never runs while this object is held.
		downstream.onNext(t);

		// Delivers whatever other threads queued during the call above before emitting is
		// released.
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
			// While another thread emits, completion is queued for it to deliver, and this call
			// returns.
			if (emitting) {
				ChunkedList2<Object> q = queue;
				if (q == null) {
					queue = q = new ChunkedList2<Object>(4);
				}
				q.add(NotificationLite.complete());
				return;
			}
			// Both flags are set before the call, so any signal racing with it is either dropped
			// or reported.
			done = true;
			emitting = true;
		}

		downstream.onComplete();
	}

}

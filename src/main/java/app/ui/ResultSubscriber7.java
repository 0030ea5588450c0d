/*
 * Sits between an upstream source and a downstream Subscriber2. It requests everything from
 * upstream but keeps only the most recent value, so items that arrive without downstream demand
 * overwrite older ones. The inherited AtomicInteger value counts pending drain requests, so only
 * one thread emits at a time. onNext, onError, onComplete and request each record state and then
 * call drain.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultSubscriber7<T> extends AtomicInteger implements Subscriber2<T>, TimerListener {

	private static final long serialVersionUID = 163080509307634843L;
	public final Subscriber2<? super T> downstream;
	public final AtomicReference<T> queue;
	public final AtomicLong requested;
	public TimerListener upstream;
	public volatile boolean done;
	public Throwable error;
	public volatile boolean cancelled;

	public ResultSubscriber7(Subscriber2<? super T> actual) {
		this.requested = new AtomicLong();
		this.queue = new AtomicReference<T>();
		this.downstream = actual;
	}

	@Override
	public void onSubscribe(TimerListener subscription) {
		if(SubscriptionHelper.validate(this.upstream, subscription)) {
			this.upstream = subscription;
			this.downstream.onSubscribe(this);
			subscription.request(Long.MAX_VALUE);
		}

	}

	@Override
	public void onNext(T t) {
		// lazySet replaces any value that has not yet been emitted.
		this.queue.lazySet(t);
		this.drain();
	}

	@Override
	public void onError(Throwable throwable) {
		this.error = throwable;
		this.done = true;
		this.drain();
	}

	@Override
	public void onComplete() {
		this.done = true;
		this.drain();
	}

	@Override
	public void cancel() {
		if(!this.cancelled) {
			this.cancelled = true;
			this.upstream.cancel();
			// If no drain is running, the held value is cleared here; otherwise the running drain
			// sees cancelled and clears it.
			if(this.getAndIncrement() == 0) {
				this.queue.lazySet(null);
			}
		}

	}

	@Override
	public void request(long count) {
		if(SubscriptionHelper.validate(count)) {
			SaturatingMath.addAtomicSaturated(this.requested, count);
			this.drain();
		}

	}

	/**
	 * Only the caller that moves the counter up from zero runs the loop; other callers just
	 * increment it. missed collects those increments, so the loop repeats until all of them are
	 * handled.
	 */
	public void drain() {
		if(this.getAndIncrement() == 0) {
			Subscriber2 actual = this.downstream;
			AtomicLong requestedCount = this.requested;
			AtomicReference latest = this.queue;
			int missed = 1;

			do {
				long emitted = 0L;

				while(true) {
					long requestedNow = requestedCount.get();
					boolean empty = true;
					// Stops emitting once emissions reach the current demand.
					if(emitted == requestedNow) {
						break;
					}

					boolean isDone = this.done;
					Object value = latest.getAndSet(null);
					if(value == null) {
						empty = true;
					} else {
						empty = false;
					}

					if(this.checkTerminated(isDone, empty, actual, latest)) {
						return;
					}

					if(empty) {
						break;
					}

					actual.onNext(value);
					++emitted;
				}

				// Even with demand used up, termination is still checked, so completion or an
				// error can be delivered without further requests.
				if(emitted == requestedCount.get()) {
					boolean isDoneNow = this.done;
					boolean hasValue;
					if(latest.get() != null) {
						hasValue = true;
					} else {
						hasValue = false;
					}

					if(this.checkTerminated(isDoneNow, !hasValue, actual, latest)) {
						return;
					}
				}

				if(emitted != 0L) {
					SaturatingMath.subtractAtomicChecked(requestedCount, emitted);
				}

				missed = this.addAndGet(-missed);
			} while(missed != 0);

		}
	}

	/**
	 * Cancellation takes priority. After done, a stored error is delivered at once and any held
	 * value is dropped, while completion waits until no value is held.
	 */
	public boolean checkTerminated(boolean isDone, boolean empty, Subscriber2<?> actual, AtomicReference<T> latest) {
		if(this.cancelled) {
			latest.lazySet(null);
			return true;
		} else {
			if(isDone) {
				Throwable failure = this.error;
				if(failure != null) {
					latest.lazySet(null);
					actual.onError(failure);
					return true;
				}

				if(empty) {
					actual.onComplete();
					return true;
				}
			}

			return false;
		}
	}
}

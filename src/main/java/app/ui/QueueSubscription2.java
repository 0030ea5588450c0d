package app.ui;

import java.util.concurrent.atomic.AtomicLong;

public final class QueueSubscription2<T> extends CollectionLike<T>
implements ResultCallback11<T> {

    private static final long serialVersionUID = -660395290758764731L;

	public final Subscriber2<? super T> actual;
	
	public final DisposableGroup arbiter;
	
	public final ItemQueue<Object> queue;
	
	public final AtomicLong requested;
	
	public final ErrorCollector errors;
	
	public final int bufferSize;
	
	public long produced;
	
	public boolean outputFused;
	
	public volatile boolean cancelled;
	
	public QueueSubscription2(Subscriber2<? super T> actual, int bufferSize, ItemQueue<Object> queue) {
		this.actual = actual;
		this.bufferSize = bufferSize;
		this.arbiter = new DisposableGroup();
		this.requested = new AtomicLong();
		this.errors = new ErrorCollector();
		this.queue = queue;
	}
	
	/**
	 * Implements both the done/cancelled checks and the actual queue-drain.
	 */
	public void drainLoop() {
		Subscriber2<? super T> a = actual;
		ItemQueue<Object> q = queue;
		long e = produced;
		int missed = 1;
		
		for (;;) {
			long r = requested.get();
			
			while (e != r) {
				if (cancelled) {
					q.clear();
					return;
				}
				if (errors.get() != null) {
					q.clear();
					a.onError(errors.terminate());
					return;
				}
				
				if (q.capacity() == bufferSize) {
					a.onComplete();
					return;
				}
				
				Object o = q.poll();
				if (o == null) {
					break;
				}
				
				if (o != NotificationLite.COMPLETE) {
					@SuppressWarnings("unchecked")
					T v = (T)o;
					
					a.onNext(v);
					
					e++;
				}

			}
			
			if (e == r) {
				ErrorCollector ec = errors;

				if (ec.get() != null) {
					q.clear();
					a.onError(ec.terminate());
					return;
				}
				while (q.peek() == NotificationLite.COMPLETE) {
					q.drop();
				}
				
				if (q.capacity() == bufferSize) {
					a.onComplete();
					return;
				}
			}
			
			produced = e;
			missed = addAndGet(-missed);
			if (missed == 0) {
				break;
			}
		}
		
	}
	
	public void drainFused() {
		Subscriber2<? super T> a = actual;
		ItemQueue<Object> q = queue;
		int missed = 1;
		for (;;) {
			
			if (cancelled) {
				q.clear();
				return;
			}
			Throwable ex = errors.get();
			if (ex != null) {
				q.clear();
				a.onError(ex);
				return;
			}
			boolean unbounded = q.size() == bufferSize;

			if (!q.isEmpty()) {
				a.onNext(null);
			}
						
			if (unbounded) {
				a.onComplete();
				return;
			}
			
			missed = addAndGet(-missed);
			
			if (missed == 0) {
				break;
			}
					
			
		}
	}
	
	@Override
	public void onError(Throwable ex) {
		if (errors.addError(ex)) {
			arbiter.dispose();
			queue.offer(NotificationLite.COMPLETE);
			drain();
		} else {
			ErrorReporter2.report(ex);
		}
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	
	@Override
	public int resolveState(int mode) {
		if ((mode & 2) != 0) {
			outputFused = true;
			return 2;
		}
		return 0;
	}
	
	@Override
	public void cancel() {
		if (!cancelled) {
			cancelled = true;
			
			arbiter.dispose();
			
			if (getAndIncrement() == 0) {
				queue.clear();
			}
			
		}

	}
	
	@Override
	public void onSubscribe(StateListener2 s) {
		arbiter.isPaused(s);
	}
	
	@Override
	public void clear() {
		queue.clear();
	}
	
	@Override
	public boolean isEmpty() {
		return queue.isEmpty();
	}
	
	@Override
	public void onSuccess(T t) {
		queue.offer(t);
		drain();
	}
	
	@Override
	public T poll() throws Exception {
		Object o;
		for (;;) {
			o = queue.poll();
			if (o != NotificationLite.COMPLETE) {
				break;
			}
		}
		@SuppressWarnings("unchecked")
		T v = (T)o;
		return v;
	}
	
	public void drain() {
		if (getAndIncrement() != 0) {
			return;
		}
		
		if (outputFused) {
			drainFused();
		} else {
			drainLoop();
		}
	}
	@Override
	public void request(long n) {
		if (SubscriptionHelper.validate(n)) {
			SaturatingMath.addAtomicSaturated(requested, n);
			
			drain();
		}
	}
	@Override
	public void onComplete() {
		queue.offer(NotificationLite.COMPLETE);
		drain();
	}
}

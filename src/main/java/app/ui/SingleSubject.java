/*
 * Caches the single outcome of a Source (a value, an error or plain completion) and replays it to
 * every observer. The source is subscribed only once, by the first subscription that is still live
 * after being added. Observers sit in a copy-on-write array swapped by compareAndSet. Each
 * terminal callback swaps in the terminatedObservers marker, so a later subscriber is answered at
 * once from the stored error or value. A null value with no error is reported as onComplete.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleSubject<T> extends Observable2<T> implements ResultCallback11<T> {
	/**
	 * emptyObservers and terminatedObservers are both zero-length, so they are told apart only by
	 * identity, never by length.
	 */
	public final AtomicReference<AtomicDisposableObserver<T>[]> observers;
	/**
	 * Set to null by the first live subscription, so the source is subscribed at most once.
	 */
	public final AtomicReference<Source<T>> source;
	public Throwable error;
	public T value;
	
	public SingleSubject(Source<T> source) {
		this.source = new AtomicReference(source);
		this.observers = new AtomicReference(emptyObservers);
	}
	
	public void removeObserver(AtomicDisposableObserver<T> observer) {
		AtomicDisposableObserver[] a;
		AtomicDisposableObserver[] b;
		do {
			a = observers.get();
			int n = a.length;
			// A zero length covers both the empty and the terminated array, so removal never
			// replaces the terminated marker.
			if (n == 0) {
				return;
			}
			int j = -1;
			for (int i = 0; i < n; i++) {
				if (a[i] == observer) {
					j = i;
					break;
				}
			}
			// An observer that is not in the array leaves it unchanged.
			if (j < 0) {
				return;
			}
			if (n == 1) {
				b = emptyObservers;
			} else {
				b = new AtomicDisposableObserver[n - 1];
				// For example, removing index 1 from four entries copies index 0, then copies
				// indexes 2 and 3 into positions 1 and 2.
				System.arraycopy(a, 0, b, 0, j);
				System.arraycopy(a, j + 1, b, j, n - j - 1);
			}
		} while (!observers.compareAndSet(a, b));
	}
	
	@Override
	public void onError(Throwable e) {
		// The error is stored before the swap, so a subscriber that finds the terminated marker
		// can read it.
		error = e;
		for (AtomicDisposableObserver<T> who : observers.getAndSet(terminatedObservers)) {
			if (!who.isDisposed2()) {
				who.downstream.onError(e);
			}
		}
	}
	
	@Override
	protected void subscribeActual(ResultCallback11<? super T> observer) {
		AtomicDisposableObserver<T> wrapper = new AtomicDisposableObserver<>(observer, this);
		// onSubscribe comes first, so the observer can dispose before it is added. A disposal in
		// that window is caught by the check below.
		observer.onSubscribe(wrapper);
		if (addObserver(wrapper)) {
			if (wrapper.isDisposed2()) {
				removeObserver(wrapper);
			} else {
				Source<T> s = source.getAndSet(null);
				if (s != null) {
					s.subscribe(this);
				}
			}
		} else {
			if (!wrapper.isDisposed2()) {
				Throwable ex = error;
				if (ex != null) {
					observer.onError(ex);
				} else {
					T v = value;
					// Both value and error being null means the source completed without a value.
					if (v != null) {
						observer.onSuccess(v);
					} else {
						observer.onComplete();
					}
				}
			}
		}
	}
	
	@Override
	public void onComplete() {
		for (AtomicDisposableObserver<T> who : observers.getAndSet(terminatedObservers)) {
			if (!who.isDisposed2()) {
				who.downstream.onComplete();
			}
		}
	}
	
	@Override
	public void onSubscribe(StateListener2 stateListener2) {
	
	}
	
	@Override
	public void onSuccess(T value) {
		// Stored before the swap, as in onError.
		this.value = value;
		for (AtomicDisposableObserver<T> who : observers.getAndSet(terminatedObservers)) {
			if (!who.isDisposed2()) {
				who.downstream.onSuccess(value);
			}
		}
	}
	
	public boolean addObserver(AtomicDisposableObserver<T> observer) {
		AtomicDisposableObserver[] a;
		AtomicDisposableObserver[] b;
		do {
			a = observers.get();
			if (a == terminatedObservers) {
				return false;
			}
			int n = a.length;
			b = new AtomicDisposableObserver[n + 1];
			System.arraycopy(a, 0, b, 0, n);
			b[n] = observer;
		} while (!observers.compareAndSet(a, b));
		return true;
	}
	public static final AtomicDisposableObserver[] emptyObservers = new AtomicDisposableObserver[0];
	public static final AtomicDisposableObserver[] terminatedObservers = new AtomicDisposableObserver[0];
}

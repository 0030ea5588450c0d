package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Arbitrates the requests and cancellation between a set number of inner subscribers.
 * @param <T> the value type
 */
public final class ArbiterSubscription<T> implements StateListener2 {
	/** The output subscriber to signal events to. */
	public final Observer<? super T> downstream;
	
	/** The array of inner subscribers receiving the ambiguous sources. */
	public final ObserverSubscriber2<T>[] inners;
	
	/**
	 * Holds -1 if all subscribers' requests should be cancelled
	 * or a positive 1-based index of the winner source index.
	 */
	public final AtomicInteger winner = new AtomicInteger();

	/**
	 * Creates an ArbiterSubscription for the given number of sources.
	 * @param downstream the downstream subscriber, not null (not verified)
	 * @param n the number of sources, positive (not verified)
	 */
	public ArbiterSubscription(Observer<? super T> downstream, int n) {
		this.downstream = downstream;
		this.inners = new ObserverSubscriber2[n];
	}
	
	/**
	 * Try winning this arbitration by one of the sources.
	 * @param index one-based source index
	 * @return true if the specified source won
	 */
	public boolean tryWin(int index) {
		int win = winner.get();
		if (win == 0) {
			if (winner.compareAndSet(0, index)) {
				ObserverSubscriber2<T>[] a = inners;
				for (int i = a.length, j = 0; j < i; j++) {
					if (j + 1 != index) {
						a[j].dispose();
					}
				}
				return true;
			}
			return false;
		}
		return win == index;
	}
	
	@Override
	public void dispose() {
		int w = winner.get();
		if (w != -1) {
			winner.lazySet(-1);
			for (ObserverSubscriber2<T> a : inners) {
				a.dispose();
			}
		}
	}

	@Override
	public boolean isDisposed2() {
		return winner.get() == -1;
	}
	
	/**
	 * Subscribe to all sources in order and synchronize the cancellation with the arbitration.
	 * @param sources the array of sources to subscribe to, not check for length and null (not verified)
	 */
	@SuppressWarnings("unchecked")
	public void subscribeAll(Source2<? extends T>[] sources) {
		ObserverSubscriber2<T>[] a = inners;
		for (int i = a.length, j = 0; j < i; j++) {
			a[j] = new ObserverSubscriber2<T>(this, j + 1, downstream);
		}
		winner.lazySet(0);
		downstream.onSubscribe(this);
		
		
		for (int i = 0; i < a.length; i++) {
			if (winner.get() != 0) {
				return;
			}
			sources[i].subscribe(a[i]);
		}
	}
}

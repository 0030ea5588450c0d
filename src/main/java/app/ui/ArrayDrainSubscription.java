package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class ArrayDrainSubscription<T> extends AtomicInteger implements TimerListener {

	private static final long serialVersionUID = -2557562030197141021L;
	private static final long CANCELLED = -1L;
	public final Subscriber2<? super T> actual;

	public final CachedPublisher<T> parent;

	public final AtomicLong requested;

	public Object[] buffer;

	public int offset;
	
	public int index;

	public ArrayDrainSubscription(Subscriber2<? super T> actual, CachedPublisher<T> parent) {
		this.actual = actual;
		this.parent = parent;
		this.requested = new AtomicLong();
	}

	@SuppressWarnings("unchecked")
	public void drain() {
		if (getAndIncrement() != 0) {
			return;
		}

		final Subscriber2<? super T> a = actual;
		AtomicLong n = requested;

		int missing = 1;

		for (;;) {

			long r = n.get();
			if (r < 0L) {
				return;
			}
			int produced = 0;

			int sourceIndex = parent.getSize();

			if (sourceIndex != 0) {
				Object[] b = buffer;
				if (b == null) {
					b = parent.getHead();
					buffer = b;
				}
				final int len = b.length - 1;
				int j = index;
				int k = offset;

				while (j < sourceIndex && r > 0) {
					if (n.get() == CANCELLED) {
						return;
					}

					// the last slot of each chunk links to the next chunk
					if (k == len) {
						b = (Object[])b[len];
						k = 0;
					}

					if (NotificationLite.accept(b[k], a)) {
						return;
					}

					k++;
					j++;
					r--;
					produced++;
				}
				
				if (n.get() == CANCELLED) {
					return;
				}
				if (r == 0L) {
					Object term = b[k];
					if (NotificationLite.isComplete(term)) {
						a.onComplete();
						return;
					}
					if (NotificationLite.isError(term)) {
						a.onError(NotificationLite.getError(term));
						return;
					}
				}

				if (produced != 0) {
					SaturatingMath.subtractAtomicSaturated(n, produced);
				}

				index = j;
				offset = k;
				buffer = b;
			}

			missing = addAndGet(-missing);
			if (missing == 0) {
				break;
			}
		}
	}

	@Override
	public void cancel() {
		if (requested.getAndSet(CANCELLED) != CANCELLED) {
			parent.removeSubscriber(this);
		}
	}

	@Override
	public void request(long n) {
		if (SubscriptionHelper.validate(n)) {
			long u;
			long r;
			do {
				r = requested.get();
				if (r == CANCELLED) {
					return;
				}
				u = SaturatingMath.addSaturated(r, n);
			} while (!requested.compareAndSet(r, u));

			drain();
		}
	}
}

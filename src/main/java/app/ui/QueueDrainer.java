/*
 * Replays items cached in a segmented source buffer to one observer, resuming each time where the
 * last pass stopped. The inherited counter records pending emit requests, so only one thread
 * drains at a time; other callers just increment it, and the active drainer loops again. Segments
 * are arrays whose last slot links to the next segment, and offset, index and buffer save the
 * position between passes.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class QueueDrainer<T>
        extends AtomicInteger
        implements StateListener2 {

	private static final long serialVersionUID = 7058506693698832024L;

	public final Observer<? super T> downstream;

	public final SourceCacheState<T> source;

	/** Indicates the single consumer has cancelled. */
	public volatile boolean cancelled;

	public Object[] buffer;
	public int offset;
	public int index;

	public QueueDrainer(Observer<? super T> downstream, SourceCacheState<T> source) {
		this.downstream = downstream;
		this.source = source;
	}


	/**
	 * Delivers the buffered items the downstream has not received yet.
	 */
	public void emit() {

		// A nonzero previous count means another thread is already draining; its loop sees this
		// increment and makes one more pass.
		if (getAndIncrement() != 0) {
			return;
		}

		Observer<? super T> observer = downstream;

		int missed = 1;

		for (;;) {

			if (cancelled) {
				return;
			}

			// The source size is the number of items cached so far, and offset counts how many
			// this observer has received, so the inner loop stops at currentLast.
			int currentLast = source.getSize();
			if (currentLast != 0) {
				Object[] buf = buffer;

				if (buf == null) {
					buf = source.getHead();
					buffer = buf;
				}

				int len = buf.length;
				int length = len - 1;
				int ci = offset;
				int idx = index;

				for (;;) {

					if (cancelled) {
						return;
					}

					if (ci >= currentLast) {
						break;
					}

					if (idx == length) {
						// The last slot of each segment links to the next segment.
						buf = (Object[]) buf[length];
						idx = 0;
					}

					// A true result from accept ends draining right away without saving the
					// position.
					if (NotificationLite.accept(buf[idx], observer)) {
						return;
					}

					idx++;
					ci++;
				}

				if (cancelled) {
					return;
				}

				offset = ci;
				index = idx;
				buffer = buf;
			}

			// Subtracting the handled count leaves the requests that arrived during the pass. For
			// example, two extra emit calls raise the count to 3; subtracting 1 leaves 2, so
			// another pass runs, and subtracting 2 then gives 0 and exits.
			missed = addAndGet(-missed);
			if (missed == 0) {
				break;
			}
		}
	}

	@Override
	public void dispose() {
		// The flag check makes a repeat call skip the removal from the source.
		if (!cancelled) {
			cancelled = true;

			source.remove(this);
		}
	}

	@Override
	public boolean isDisposed2() {
		return cancelled;
	}
}

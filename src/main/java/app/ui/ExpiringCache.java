/*
 * Keeps a replay buffer of values stamped with the clock time and trims old nodes from its head.
 * wrap stamps each value as it is stored, and unwrap strips the stamp again. onNext first drops
 * nodes beyond maxSize, then any whose stamp is at or before now minus maxAgeMillis. onTerminate
 * drops only aged nodes and never trims below one node.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

/**
 * A timestamped value &lt;T&gt; observable cache with
 * expiring values based on a maximum age and maximum size limit
 * that can be trimmed on each terminal and next activities.
 * @param <T> the value type
*/
public final class ExpiringCache<T> extends ReplayBuffer8<T> {
	private static final long SERIAL_ID = 3457957419649567404L;
	public final TimedExecutor clock;
	public final TimeUnit timeUnit;
	public final int maxSize;
	public final long maxAgeMillis;

	public ExpiringCache(int maxSize, long maxAgeMillis, 
	        TimeUnit timeUnit, TimedExecutor clock) {
		this.clock = clock;
		this.maxSize = maxSize;
		this.maxAgeMillis = maxAgeMillis;
		this.timeUnit = timeUnit;
	}
	@Override
	public void onTerminate() {
		// maxAgeMillis is subtracted from a time read in timeUnit, so it is measured in that unit.
		long now = clock.currentTime(timeUnit) - maxAgeMillis;
		TimestampedValue prev = get();
		TimestampedValue curr = prev.get();
		int dropped = 0;
		while (curr != null) {
			if (size > 1) {
				TimedValue2<T> ts = (TimedValue2<T>)curr.value;
				if (ts.getTime() <= now) {
					size--;
					dropped++;
					prev = curr;
					curr = curr.get();
					continue;
				} else {
					break;
				}
			} else {
				break;
			}
		}
		if (dropped != 0) {
			setHead(prev);
		}
	}
	@Override
	@SuppressWarnings("unchecked")
	public Object wrap(Object value) {
		return new TimedValue2<T>((T)value, 
		        clock.currentTime(timeUnit), timeUnit);
	}
	@Override
	@SuppressWarnings("unchecked")
	public Object unwrap(Object value) {
		return ((TimedValue2<T>)value).getValue();
	}
	@Override
	public void onNext() {
		long now = clock.currentTime(timeUnit) - maxAgeMillis;
		TimestampedValue prev = get();
		TimestampedValue curr = prev.get();
		int dropped = 0;
		while (curr != null) {
			// Example with maxSize 3, stamps 10 to 50, now 55 and age 20: two nodes go for size,
			// the node at 30 goes for age because 30 ≤ 35, and the node at 40 stops the walk.
			if (size > maxSize) {
				size--;
				dropped++;
				prev = curr;
				curr = curr.get();
				continue;
			}
			@SuppressWarnings("unchecked")
			TimedValue2<T> ts = (TimedValue2<T>)curr.value;
			if (ts.getTime() <= now) {
				size--;
				dropped++;
				prev = curr;
				curr = curr.get();
				continue;
			} else {
				break;
			}
		}
		// The last dropped node becomes the new head, and its next node is the first value kept.
		if (dropped != 0) {
			setHead(prev);
		}
	}
}

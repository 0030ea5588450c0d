/*
 * Turns repeated run() calls into a counter stream driven by demand. request() adds to the
 * outstanding demand, which is held in this AtomicLong itself. Each run() emits the current value
 * of emitted, starting at zero, while demand remains. A tick that finds no demand reports an
 * ApplicationException that names the count reached, then disposes the held disposable.
 * setDisposable stores the handle that cancel() disposes, and run() does nothing while the held
 * reference is DisposableHelper.DISPOSED.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a long running, cancellable subscription that produces
 * a long counter.
 * 
 */
public final class CountingSubscription extends AtomicLong implements TimerListener, Runnable {
	private static final long serialVersionUID = -2809475196591179431L;
	/**
	 * Receives every counter value and the final error.
	 */
	public final Subscriber2<? super Long> actual;
	public final AtomicReference<StateListener2> subscription;
	/**
	 * The next value to emit, which also equals the number of values emitted so far.
	 */
	public long emitted;
	
	public CountingSubscription(Subscriber2<? super Long> s) {
		actual = s;
		subscription = new AtomicReference<StateListener2>();
	}
	
	@Override
	public void request(long n) {
		// Demand is added only when SubscriptionHelper.validate accepts n. The addition goes
		// through the saturating helper rather than a plain add.
		if (SubscriptionHelper.validate(n)) {
			SaturatingMath.addAtomicSaturated(this, n);
		}
	}
	
	@Override
	public void cancel() {
		DisposableHelper.dispose(subscription);
	}
	
	public void setDisposable(StateListener2 d) {
		DisposableHelper.replace(subscription, d);
	}
	
	@Override
	public void run() {
		if (subscription.get() != DisposableHelper.DISPOSED) {
	
			// Example: after request(2), two ticks emit 0 and 1 and bring demand back to zero. The
			// third tick takes the error branch, and its message carries the count 2.
			if (get() != 0L) {
				actual.onNext(emitted++);
				// Demand is decremented after onNext, so it counts the requested values not yet
				// delivered.
				SaturatingMath.subtractAtomicChecked(this, 1);
			} else {
				short prefixKey = (short) (StringKey.value() ^ 0x6e7e);
				int[] prefixCodes = new int["".length()];
				CodePointReader prefixReader = new CodePointReader("");
				int prefixLength = 0;
				while (prefixReader.hasNext()) {
					int codePoint = prefixReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					prefixCodes[prefixLength] = codec.fromCode(prefixKey + prefixKey + prefixLength + codec.toCode(codePoint));
					prefixLength++;
				}
				StringBuilder builder = new StringBuilder().append(new String(prefixCodes, 0, prefixLength)).append(emitted);
				short suffixKey = (short) (StringKey.value() ^ 0x7eda);
				short suffixOffset = (short) (StringKey.value() ^ 0xa05);
				int[] suffixCodes = new int["".length()];
				CodePointReader suffixReader = new CodePointReader("");
				int suffixLength = 0;
				while (suffixReader.hasNext()) {
					int codePoint = suffixReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					suffixCodes[suffixLength] = codec.fromCode(codec.toCode(codePoint) - (suffixKey + suffixLength) - suffixOffset);
					suffixLength++;
				}
				actual.onError(new ApplicationException(builder.append(new String(suffixCodes, 0, suffixLength)).toString()));
				// The holder is disposed right after onError, so this subscription's resource is
				// released once the error is reported.
				DisposableHelper.dispose(subscription);
			}
		}
	}
}

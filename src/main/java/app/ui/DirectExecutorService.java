/*
 * Scheduler that runs immediate actions synchronously on the calling thread. Delayed and periodic
 * scheduling are rejected with UnsupportedOperationException, whose message is built from code
 * points. dispose does nothing, and isDisposed2 returns false in every case.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class DirectExecutorService extends app.ui.AbstractScheduler {
	
	@Override
	public app.ui.StateListener2 scheduleImmediately(final Runnable action) {
		// The action has finished before this returns, so the shared disposed subscription is
		// handed back and there is nothing left to cancel.
		action.run();
		return app.ui.ImmediateScheduler2.disposedSubscription;
	}

	@Override
	public app.ui.StateListener2 scheduleDelayed(Runnable action, long delay, TimeUnit unit) {
		// Each code point is mapped through its CharMapper with key plus its index minus offset.
		// Both shorts come from MaskSeed XOR constants.
		short key = (short) (MaskSeed.value() ^ 0x4a00);
		short offset = (short) (MaskSeed.value() ^ 0x4d9b);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			codes[index] = mapper.fromValue(key + index + mapper.toValue(codePoint) - offset);
			index++;
		}
		String message = new String(codes, 0, index);
		// action, delay and unit are never used, and the method ends by throwing.
		throw new UnsupportedOperationException(message);
	}

	@Override
	public app.ui.StateListener2 scheduleAtFixedRate(Runnable action, long initialDelay, long period, TimeUnit unit) {
		// Here the key is added three times plus the index and then subtracted, unlike the
		// key-and-offset form in scheduleDelayed.
		short key = (short) (KeySeed.value() ^ 0xffffa3f3);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			codes[index] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + key + index));
			index++;
		}
		String message = new String(codes, 0, index);
		throw new UnsupportedOperationException(message);
	}
	
	@Override
	public boolean isDisposed2() {
		return false;
	}
	@Override
	public void dispose() {

	}
}

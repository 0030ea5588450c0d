/*
 * Schedules runnables as delayed messages on one Android Handler and cancels them all on dispose.
 * Every message carries this object as its obj token. That token is what lets dispose remove its
 * own pending work with removeCallbacksAndMessages.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

/** The handler-based scheduler implementation. */
public final class HandlerDisposable extends AbstractScheduler {
	/** Indicate a disposal. */
	private volatile boolean disposed;
	/** The handler to use. */
	private final Handler handler;
	/**
	 * Constructor.
	 */
	public HandlerDisposable(Handler handler) {
		this.handler = handler;
	}
	@Override
	public void dispose() {
		disposed = true;
		handler.removeCallbacksAndMessages(this);
	}
	@Override
	public boolean isDisposed2() {
		return disposed;
	}
	@Override
	public StateListener2 scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
		if (run == null) {
			throw new NullPointerException(StringDecryptor.decryptAdd("", (short) (SeedGenerator2.nextInt() ^ 0x7b61),
					(short) (SeedGenerator2.nextInt() ^ 0x6f6f)));
		}
		if (unit == null) {
			short key = (short) (SeedSource.nextInt() ^ 0x4b92);
			short offset = (short) (SeedSource.nextInt() ^ 0x945);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int code = cursor.next();
				CharCodec codec = CharCodec.of(code);
				codes[count] = codec.encode(codec.decode(code) - (key + count) - offset);
				count++;
			}
			throw new NullPointerException(new String(codes, 0, count));
		}
		
		// After dispose, new work is refused with an empty handle instead of being posted.
		if (disposed) {
			return Completables.empty();
		}

		Runnable decorated = ErrorReporter2.onSchedule(run);
		
		CancellableRunnable2 sr = new CancellableRunnable2(handler, decorated);
		
		Message message = Message.obtain(handler, sr);
		message.obj = this; 
		
		// Negative delays are clamped to zero.
		handler.sendMessageDelayed(
			message, 
			Math.max(0L, unit.toMillis(delay)));
		
		// The flag is checked again because dispose may run on another thread between the first
		// check and the send. In that case the runnable just posted is removed.
		if (disposed) {
			handler.removeCallbacks(sr);
			return Completables.empty();
		}
		
		return sr;
	}
}

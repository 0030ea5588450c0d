package app.ui;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class BlockingSubscriber<T> extends DisposableHolder<app.ui.Result2<T>> {
	private final BlockingQueue<app.ui.Result2<T>> queue = new ArrayBlockingQueue<app.ui.Result2<T>>(1);
	public final AtomicInteger requested = new AtomicInteger();
	
	public void request() {
		requested.set(1);
	}

	@Override
	public void onError(Throwable t) {
		app.ui.ErrorReporter2.report(t);
	}

	@Override
	public void onNext(app.ui.Result2<T> t) {
		if (requested.getAndSet(0) == 1 || !t.hasValue()) {
            while (!queue.offer(t)) {
            	//the queue contains a not fresh value
            	app.ui.Result2<T> last = queue.poll();
            	//if it was a notification without a value, prefer it over the normal value
            	if (last != null && !last.hasValue()) {
            		t = last;
            	}
            }
		}
	}
	@Override
		public void onComplete() {
		// ignored         
	}
	
	public app.ui.Result2<T> take() throws InterruptedException {
		request();
		return queue.take();
	}
	
}

/*
 * Delivers a source's events to an observer. With an ImmediateScheduler the observer subscribes
 * directly; otherwise each subscription gets a fresh worker and an ObserveOnSubscriber carrying
 * the delayError flag and buffer size.
 */
package app.ui;

public final class ObservableWrap<T> extends AbstractSource<T, T> {
	public final TimedExecutor scheduler;
	public final boolean delayError;
	public final int bufferSize;

	public ObservableWrap(Source2<T> source, TimedExecutor scheduler, boolean delayError, int bufferSize) {
		super(source);
		this.scheduler = scheduler;
		this.delayError = delayError;
		this.bufferSize = bufferSize;
	}

	@Override
	protected void subscribeActual(Observer<? super T> observer) {
		TimedExecutor scheduler = this.scheduler;
		if (scheduler instanceof ImmediateScheduler) {
			super.source.subscribe(observer);
		} else {
			SchedulerWorker w = scheduler.newWorker();
			super.source.subscribe(new ObserveOnSubscriber<T>(observer, w, delayError, bufferSize));
		}
	}
}

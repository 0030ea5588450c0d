/*
 * Subscribes the downstream observer to the source through a CancellableSubscriber2 that also
 * carries the given scheduler.
 */
package app.ui;

public final class SubscribeOnObservable<T> extends AbstractSource<T, T> {

	public final TimedExecutor scheduler;

	public SubscribeOnObservable(Source2<T> source, TimedExecutor scheduler) {
		super(source);
		this.scheduler = scheduler;
	}

	@Override
	public void subscribeActual(final Observer<? super T> s) {
		source.subscribe(new CancellableSubscriber2<>(s, scheduler));
	}

}

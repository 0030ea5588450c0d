/*
 * Subscribes the observer to the source through a RetrySubscriber5 that shares a DisposableHolder2
 * with it. The holder reaches the observer through onSubscribe first, and then drain starts the
 * work.
 */
package app.ui;

public final class SubscribeWithScheduler<T> extends AbstractSource<T, T> {
	public final RetryPredicate scheduler;

	public SubscribeWithScheduler(Observable<T> source, RetryPredicate scheduler) {
		super(source);
		this.scheduler = scheduler;
	}

	@Override
	public void subscribeActual(Observer<? super T> s) {
		DisposableHolder2 task = new DisposableHolder2();
		s.onSubscribe(task);

		RetrySubscriber5<T> retry = new RetrySubscriber5<>(s, scheduler, task, this.source);

		retry.drain();
	}
}

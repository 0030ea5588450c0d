/*
 * Wraps an upstream Source2 so that each subscriber is routed through a CallbackSubscriber that
 * carries the four stored callbacks. Nothing reaches the source until subscribeActual runs.
 */
package app.ui;

public final class CallbackObservable2<T> extends AbstractSource<T, T> {
	public final ThrowingConsumer<? super T> onNextConsumer;
	public final ThrowingConsumer<? super Throwable> onErrorConsumer;
	public final ThrowingRunnable onCompleteAction;
	public final ThrowingRunnable onDisposeAction;
	
	public CallbackObservable2(final Source2<T> source, final ThrowingConsumer<? super T> onNext, final ThrowingConsumer<? super Throwable> onError, final ThrowingRunnable onComplete, final ThrowingRunnable onDispose){
		super(source);
		this.onNextConsumer = onNext;
		this.onErrorConsumer = onError;
		this.onCompleteAction = onComplete;
		this.onDisposeAction = onDispose;
	}
	
	@Override
	public void subscribeActual(final Observer<? super T> t) {
		this.source.subscribe(new CallbackSubscriber<>(t, this.onNextConsumer, this.onErrorConsumer, this.onCompleteAction, this.onDisposeAction));
	}
}

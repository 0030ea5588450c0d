/*
 * Operator that subscribes its source through a new ErrorResumeSubscriber for each subscriber,
 * built from the resume function and the delayError flag.
 */
package app.ui;

public final class ErrorResumeOperator<T> extends AbstractSource<T, T> {

	public final ThrowingFunction<? super Throwable, ? extends Source2<? extends T>> resumeFunction;

	public final boolean delayError;

	public ErrorResumeOperator(Source2<T> source, ThrowingFunction<? super Throwable, ? extends Source2<? extends T>> resumeFunction, boolean delayError) {
		super(source);
		this.resumeFunction = resumeFunction;
		this.delayError = delayError;
	}

	@Override
	public void subscribeActual(Observer<? super T> subscriber) {
		ErrorResumeSubscriber parent = new ErrorResumeSubscriber<T>(subscriber, resumeFunction, delayError);
		// The downstream receives the parent's serial handle before the upstream subscription
		// starts, so it holds that handle before any event arrives.
		subscriber.onSubscribe(parent.serial);
		super.source.subscribe(parent);
	}

}

/*
 * Reports whether any upstream item satisfies a predicate by sending a single Boolean to a
 * ResultObserver. The first match sets done, disposes upstream and emits true. Completion without
 * a match emits false. A predicate failure disposes upstream and goes through onError. The done
 * flag lets only one terminal signal reach downstream, and later errors go to ErrorReporter2
 * instead.
 */
package app.ui;

public final class FilteringObserver2<T> implements Observer<T>, StateListener2 {

	public final ResultObserver<? super Boolean> downstreamObserver;

	public final ThrowingPredicate<? super T> predicate;

	public StateListener2 upstream;

	public boolean done;

	public FilteringObserver2(ResultObserver<? super Boolean> t, ThrowingPredicate<? super T> predicate) {
		this.downstreamObserver = t;
		this.predicate = predicate;
	}

	@Override
	public void dispose() {
		upstream.dispose();
	}

	@Override
	public boolean isDisposed2() {
		return upstream.isDisposed2();
	}

	@Override
	public void onError(Throwable t) {
		if (done) {
			ErrorReporter2.report(t);
			return;
		}
		done = true;
		downstreamObserver.onError(t);
	}

	@Override
	public void onSubscribe(StateListener2 s) {
		if (DisposableRefs.validate(upstream, s)) {
			upstream = s;
			downstreamObserver.onSubscribe(this);
		}
	}

	@Override
	public void onNext(T t) {
		if (done) {
			return;
		}

		boolean b;
		try {
			b = predicate.test(t);
		} catch (Throwable e) {
			// Fatal throwables are rethrown here before any disposal, and any other failure
			// becomes the single error signal.
			ErrorChecks.rethrowFatal(e);
			upstream.dispose();
			onError(e);
			return;
		}

		if (b) {
			done = true;
			upstream.dispose();
			downstreamObserver.onSuccess(true);
		}
	}

	@Override
	public void onComplete() {
		if (!done) {
			done = true;
			downstreamObserver.onSuccess(false);
		}
	}

}

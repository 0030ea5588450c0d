/*
 * Forwards items from a primary source downstream and, on that source's first error, asks
 * resumeFunction for a fallback Publisher2 and subscribes itself to it, so downstream sees one
 * continuous stream. The SubscriptionArbiter holds whichever subscription is current. once marks
 * that the switch or completion has happened; done marks completion, after which items are dropped
 * and late errors go to ErrorReporter2.
 */
package app.ui;

/**
 * Subscribes to the next Publisher if an error occurs.
 *
 * @param <T> the value type
 */
public final class ErrorResumeObserver<T> implements Subscriber2<T> {

	public final Subscriber2<? super T> downstream;

	public final ThrowingFunction<? super Throwable, ? extends Publisher2<? extends T>> resumeFunction;

	public final boolean delayError;

	public final SubscriptionArbiter arbiter;

	public boolean once;

	public boolean done;

	public ErrorResumeObserver(Subscriber2<? super T> downstream,
							   ThrowingFunction<? super Throwable, ? extends Publisher2<? extends T>> resumeFunction, boolean delayError) {
		this.downstream = downstream;
		this.resumeFunction = resumeFunction;
		this.delayError = delayError;
		this.arbiter = new SubscriptionArbiter();
	}

	@Override
	public void onSubscribe(TimerListener s) {
		arbiter.setSubscription(s);
	}

	@Override
	public void onNext(T t) {
		if (done) {
			return;
		}
		downstream.onNext(t);

		if (!once) {
			// Only items from the primary source are counted on the arbiter; once the switch has
			// happened, once is true and counting stops.
			arbiter.produced(1L);
		}
	}

	@Override
	public void onError(Throwable t) {
		// Errors after the switch come from the fallback and go downstream, unless completion
		// already happened.
		if (once) {
			if (done) {
				ErrorReporter2.report(t);
				return;
			}
			downstream.onError(t);
			return;
		}
		once = true;

		// With delayError set, throwables that are not Exceptions skip the fallback and go
		// straight downstream; without it, every throwable is resumed.
		if (delayError && !(t instanceof Exception)) {
			downstream.onError(t);
			return;
		}

		Publisher2<? extends T> p;

		try {
			p = resumeFunction.apply(t);
		} catch (Throwable e) {
			// rethrowFatal rethrows fatal throwables; any other failure of resumeFunction reaches
			// downstream together with the original error.
			ExceptionUtils.rethrowFatal(e);
			downstream.onError(new CompositeException(t, e));
			return;
		}

		// A null fallback becomes a NullPointerException whose cause is the original error.
		if (p == null) {
			NullPointerException error = new NullPointerException(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x6ec2)));
			error.initCause(t);
			downstream.onError(error);
			return;
		}

		p.subscribe(this);
	}

	@Override
	public void onComplete() {
		if (done) {
			return;
		}
		done = true;
		once = true;
		downstream.onComplete();
	}

}

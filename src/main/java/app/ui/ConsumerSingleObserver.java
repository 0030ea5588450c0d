/*
 * Hands a single success value or error to two consumers supplied at construction. It also serves
 * as its own cancellable handle by keeping the upstream StateListener2 in the inherited
 * AtomicReference. onSubscribe stores that handle once through DisposableHelper, and dispose and
 * isDisposed2 act on it. A failure inside either consumer is passed to rethrowFatal and otherwise
 * reported, never thrown back to the caller.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerSingleObserver<T> extends AtomicReference<StateListener2> implements ResultObserver<T>, StateListener2 {

	private static final long serialVersionUID = -7012088219455310787L;

	public final ThrowingConsumer<? super Throwable> onErrorConsumer;
	public final ThrowingConsumer<? super T> onSuccessConsumer;

	@Override
    public void dispose() {
		DisposableHelper.dispose(this);
    }

	@Override
    public boolean isDisposed2() {
        return get() == DisposableHelper.DISPOSED;
    }

	@Override
    public void onError(Throwable e) {
    	try {
			onErrorConsumer.accept(e);
		} catch (Throwable ex) {
			ExceptionUtils.rethrowFatal(ex);
			// The original error and the consumer's own failure are reported together, so neither
			// is lost.
			ErrorReporter2.report(new CompositeException(e, ex));			
		}
    }

	@Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.setOnce(this, d);
    }

	@Override
    public void onSuccess(T value) {
		try {
			onSuccessConsumer.accept(value);
		} catch (Throwable e) {
			ExceptionUtils.rethrowFatal(e);
			ErrorReporter2.report(e);
		}
    }

	public ConsumerSingleObserver(ThrowingConsumer<? super T> onSuccess, ThrowingConsumer<? super Throwable> onError) {
		this.onSuccessConsumer = onSuccess;
		this.onErrorConsumer = onError;
	}
}

package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link ResultCallback11} that is also a {@link StateListener2} and notifies
 * the on-success, on-error or on-complete functions.
 *
 * @param <T> the value type received
 */
public final class CallbackObserver2<T>
        extends AtomicReference<StateListener2>
        implements ResultCallback11<T>, StateListener2 {

    private static final long serialVersionUID = -6076952298809384986L;


    public final ThrowingConsumer<? super T> onSuccessConsumer;


    public final ThrowingConsumer<? super Throwable> onErrorConsumer;

    public final ThrowingRunnable onCompleteAction;


    /**
     * Construct a callback observer with given functions.
     * @param onSuccessConsumer the function that's called with the success value
     * @param onErrorConsumer the function that's called with onError
     * @param onCompleteAction the function called when this observer completes normally
     */
    public CallbackObserver2(ThrowingConsumer<? super T> onSuccessConsumer,
            ThrowingConsumer<? super Throwable> onErrorConsumer,
            ThrowingRunnable onCompleteAction) {
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
    }


    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());

    }

    @Override
    public void onError(Throwable e) {

        lazySet(DisposableHelper.DISPOSED);
        try {
            onErrorConsumer.accept(e);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            ErrorReporter2.report(new CompositeException(e, ex));
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T value) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onSuccessConsumer.accept(value);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onCompleteAction.run();
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(e);
        }
    }


}

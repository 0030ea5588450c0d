package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An {@link Observer} that calls consumers with the emitted events or a
 * callable on terminal state.
 *
 * @param <T> the value type to observe
 */
public final class CallbackObserver<T> extends AtomicReference<StateListener2> implements Observer<T>, StateListener2 {

    private static final long serialVersionUID = -7251123623727029452L;

    /** The callback for normal events. */
    public final ThrowingConsumer<? super T> onNextAction;
    /** The callback to receive a terminal error. */
    public final ThrowingConsumer<? super Throwable> onErrorAction;
    /** The callback for normal completion. */
    public final ThrowingRunnable onCompleteAction;
    /** The after {@link Observer#onSubscribe} callback. */
    public final ThrowingConsumer<? super StateListener2> onSubscribeAction;

    /**
     * Constructs a {@code CallbackObserver} with the given callbacks.
     * @param onNextAction the callback for normal events
     * @param onErrorAction the callback to receive a terminal error
     * @param onCompleteAction the callback for normal completion
     * @param onSubscribeAction the after {@link Observer#onSubscribe} callback
     */
    public CallbackObserver(ThrowingConsumer<? super T> onNextAction,
            ThrowingConsumer<? super Throwable> onErrorAction, ThrowingRunnable onCompleteAction,
                    ThrowingConsumer<? super StateListener2> onSubscribeAction) {
        super();
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onSubscribeAction = onSubscribeAction;
    }

    @Override
    public void onNext(T value) {
        if (!isDisposed2()) {
            try {
                onNextAction.accept(value);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!isDisposed2()) {
            dispose();
            try {
                onErrorAction.accept(error);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                ErrorReporter2.reportError(new CompositeException(error, ex));
            }
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed2()) {
            dispose();
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                ErrorReporter2.reportError(ex);
            }
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onSubscribeAction.accept(this);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                onError(ex);
            }
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return get() == DisposableHelper.DISPOSED;
    }
}

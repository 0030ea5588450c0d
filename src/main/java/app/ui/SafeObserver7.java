/*
 * Observer that turns every signal into a Result2 for one consumer: a value becomes of, an error
 * becomes error and completion becomes empty. It stores its upstream Disposable as its own
 * AtomicReference value, set once in onSubscribe and disposed through DisposableHelper. A null
 * value or a consumer failure on a value disposes the upstream and is passed on to onError.
 * Failures inside onError or onComplete are reported rather than thrown.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SafeObserver7<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    private static final long serialVersionUID = -7420197867343208289L;
    public final ThrowingConsumer<? super Result2<Object>> observer;

    public SafeObserver7(ThrowingConsumer<? super Result2<Object>> observer) {
        this.observer = observer;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onNext(T value) {
        // A null value is refused: the upstream is disposed and a NullPointerException is
        // delivered as an error result.
        if (value == null) {
            get().dispose();
            onError(new NullPointerException(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 27779), (short) (RandomSource2.nextRandomInt() ^ 29857))));
            return;
        }
        try {
            this.observer.accept(app.ui.Result2.of(value));
        } catch (Throwable throwable) {
            // rethrowFatal runs first, so any throwable it rethrows skips the disposal and the
            // error result.
            ExceptionUtils.rethrowFatal(throwable);
            get().dispose();
            onError(throwable);
        }
    }

    @Override
    public void onError(Throwable t) {
        try {
            this.observer.accept(app.ui.Result2.error(t));
        } catch (Throwable throwable) {
            ExceptionUtils.rethrowFatal(throwable);
            // The original error and the consumer's failure are reported together in one
            // CompositeException.
            ErrorReporter2.report(new CompositeException(t, throwable));
        }
    }

    @Override
    public void onComplete() {
        try {
            this.observer.accept(app.ui.Result2.empty());
        } catch (Throwable t) {
            ExceptionUtils.rethrowFatal(t);
            ErrorReporter2.report(t);
        }
    }
}

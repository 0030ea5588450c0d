package app.ui;

/**
 * The empty Disposable handed to an observer that is finished before it starts: the helpers give it
 * the Disposable and then the terminal signal. Operators call them under several names.
 */
public enum ErrorDispatcher2 implements Disposable {
    INSTANCE;

    public static final ErrorDispatcher2 DISPOSED = INSTANCE;

    public static final ErrorDispatcher2 EMPTY = INSTANCE;

    public static final ErrorDispatcher2 TERMINATED = INSTANCE;

    @Override
    public void dispose() {
        // Nothing to release.
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    public static void complete(Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void complete(CompletionObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void complete(ResultCallback11<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void error(Throwable e, Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, CompletionObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, ResultCallback11<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, ResultObserver<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void dispatch(Throwable e, Observer<?> observer) {
        error(e, observer);
    }

    public static void dispatch(Throwable e, CompletionObserver observer) {
        error(e, observer);
    }

    public static void dispatch(Throwable e, ResultCallback11<?> observer) {
        error(e, observer);
    }

    public static void dispatch(Throwable e, ResultObserver<?> observer) {
        error(e, observer);
    }

    public static void dispatchError(Throwable e, Observer<?> observer) {
        error(e, observer);
    }

    public static void dispatchError(Throwable e, ResultObserver<?> observer) {
        error(e, observer);
    }

    public static void signalError(Throwable e, Observer<?> observer) {
        error(e, observer);
    }

    public static void signalError(Throwable e, CompletionObserver observer) {
        error(e, observer);
    }

    public static void errorToObserver(Throwable e, Observer<?> observer) {
        error(e, observer);
    }

    public static void emitError(Throwable e, Observer<?> observer) {
        error(e, observer);
    }

    public static void errorToSingle(Throwable e, ResultObserver<?> observer) {
        error(e, observer);
    }

    public static void deliverObserverError(Throwable e, ResultObserver<?> observer) {
        error(e, observer);
    }

    public static void deliverError(Throwable e, ResultCallback11<?> observer) {
        error(e, observer);
    }
}

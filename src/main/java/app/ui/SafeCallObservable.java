/*
 * Wraps a Call2 as an Observable that emits one Result per subscription. Each subscriber gets its
 * own clone of the call, wrapped in an ObserverDisposable, and subscribe runs call.execute()
 * before it returns. A cancelled call suppresses the item, the completion and any error. Fatal
 * throwables are rethrown. An error thrown after completion, or by the observer's own onError,
 * goes to ErrorReporter2 instead.
 */
package app.ui;

public final class SafeCallObservable<T> extends Observable<Result<T>> {
    private final Call2<T> source;

    public SafeCallObservable(Call2<T> originalCall) {
        this.source = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Result<T>> observer) {
        // Clone the call for each new observer.
        Call2<T> call = source.clone();
        // The disposable is handed over before execution, so the observer can cancel the call
        // while it runs.
        observer.onSubscribe(new ObserverDisposable(call));
        boolean terminated = false;
        try {
            Result<T> response = call.execute();
            // Cancellation is checked separately before onNext and before onComplete, so a cancel
            // during onNext still blocks completion.
            if (!call.isCanceled()) {
                observer.onNext(response);
            }
            if (!call.isCanceled()) {
                // Set before onComplete, so an exception thrown from onComplete is reported rather
                // than sent to onError after completion.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            ExceptionUtils.rethrowFatal(t);
            if (terminated) {
                ErrorReporter2.onError(t);
            } else if (!call.isCanceled()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    ExceptionUtils.rethrowFatal(inner);
                    // Both the original error and the observer's failure are kept together in one
                    // CompositeException.
                    ErrorReporter2.onError(new CompositeException(t, inner));
                }
            }
        }
    }
}

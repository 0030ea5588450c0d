/*
 * Subscribes the primary ResultListener32 through an ErrorFallbackObserver3 that receives this
 * instance, and with it fallbackMapper, which builds a replacement source from a Throwable. The
 * observer gets its DisposableHolder2 before the primary starts.
 */
package app.ui;

public final class OnErrorResumeSource extends ObservableBase {
    public final ResultListener32 primary;
    public final ThrowingFunction<? super Throwable, ? extends ResultListener32> fallbackMapper;

    public OnErrorResumeSource(ResultListener32 resultListener32, ThrowingFunction<? super Throwable, ? extends ResultListener32> function) {
        this.primary = resultListener32;
        this.fallbackMapper = function;
    }

    @Override
    protected void subscribeActual(CompletionObserver completionObserver) {
        DisposableHolder2 disposableHolder2 = new DisposableHolder2();
        completionObserver.onSubscribe(disposableHolder2);
        this.primary.onResult(new ErrorFallbackObserver3(this, completionObserver, disposableHolder2));
    }
}

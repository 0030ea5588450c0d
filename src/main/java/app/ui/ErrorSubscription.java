/*
 * Subscribes an observer to a ResultListener32 by wrapping it in a SafeConsumerObserver that is
 * given this object, which exposes errorConsumer as a public field.
 */
package app.ui;

public final class ErrorSubscription extends ObservableBase {
    public final ResultListener32 source;
    public final ThrowingConsumer<? super Throwable> errorConsumer;

    public ErrorSubscription(ResultListener32 source, ThrowingConsumer<? super Throwable> errorConsumer) {
        this.source = source;
        this.errorConsumer = errorConsumer;
    }

    @Override
    protected void subscribeActual(CompletionObserver observer) {
        this.source.onResult(new SafeConsumerObserver(this, observer));
    }
}

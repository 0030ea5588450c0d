/*
 * Adapts an observer's error path to a throwing consumer: each accepted Throwable goes straight to
 * observer.onError.
 */
package app.ui;

public final class ErrorConsumer2<T> implements ThrowingConsumer<Throwable> {
    public final Observer<T> observer;

    public ErrorConsumer2(Observer<T> observer) {
        this.observer = observer;
    }

    @Override
    public void accept(Throwable t) throws Exception {
        this.observer.onError(t);
    }
}

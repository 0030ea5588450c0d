/*
 * Adapts a Subscriber2 into a ThrowingConsumer of Throwable by passing each error it receives to
 * the subscriber's onError.
 */
package app.ui;

public final class ErrorObserver<T> implements ThrowingConsumer<Throwable> {

    public final Subscriber2<T> observer;

    public ErrorObserver(Subscriber2<T> observer) {
        this.observer = observer;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        observer.onError(throwable);
    }

}

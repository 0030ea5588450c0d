/*
 * Holds one fixed value: call() returns it, and each subscriber gets Completables.empty() through
 * onSubscribe and then the value through onSuccess, both during subscribe.
 */
package app.ui;

public final class ConstantCallable3<T> extends Observable2<T> implements ValueCallable<T> {

    public final T value;

    public ConstantCallable3(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return value;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        observer.onSubscribe(Completables.empty());
        observer.onSuccess(value);
    }
}

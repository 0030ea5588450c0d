/*
 * Delivers its stored value to each subscriber right after onSubscribe, passing an empty
 * disposable and never signalling an error.
 */
package app.ui;

public final class ValueSingle<T> extends Observable3<T> {

    public final T value;

    public ValueSingle(T value) {
        this.value = value;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        observer.onSubscribe(Completables.empty());
        observer.onSuccess(value);
    }
}

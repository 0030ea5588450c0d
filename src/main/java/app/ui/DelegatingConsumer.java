/*
 * Turns a consumer of Result2 values into a plain consumer: each value is wrapped with Result2.of
 * and forwarded to the delegate.
 */
package app.ui;

public final class DelegatingConsumer<T> implements ThrowingConsumer<T> {
    public final ThrowingConsumer<? super Result2<T>> delegate;

    public DelegatingConsumer(ThrowingConsumer<? super Result2<T>> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void accept(T value) throws Exception {
        delegate.accept(Result2.of(value));
    }
}

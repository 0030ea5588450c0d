/*
 * Adapts a consumer of results into a consumer of errors. Each throwable is wrapped with
 * Result2.error and forwarded, and any exception the wrapped consumer throws is passed on.
 */
package app.ui;

public final class ErrorNotifier<T> implements ThrowingConsumer<Throwable> {
    public final ThrowingConsumer<? super Result2<T>> consumer;

    public ErrorNotifier(ThrowingConsumer<? super Result2<T>> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Throwable t) throws Exception {
        consumer.accept(Result2.<T>error(t));
    }
}

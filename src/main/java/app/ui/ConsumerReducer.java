/*
 * Turns a consumer into a reduce step: each notification goes to the consumer and the accumulator
 * is returned unchanged.
 */
package app.ui;

public final class ConsumerReducer<T, S> implements BiFunction<S, ResultCallback17<T>, S> {
    public final ThrowingConsumer<ResultCallback17<T>> consumer;

    public ConsumerReducer(ThrowingConsumer<ResultCallback17<T>> consumer) {
        this.consumer = consumer;
    }

    @Override
    public S apply(S a, ResultCallback17<T> n) throws Exception {
        consumer.accept(n);
        return a;
    }
}

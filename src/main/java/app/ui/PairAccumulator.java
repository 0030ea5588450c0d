package app.ui;

/**
 * Adapts a two-argument consumer into a function that runs it on the state and emitter, then
 * returns the same state object it was given; exceptions from the consumer propagate to the
 * caller.
 */
public final class PairAccumulator<T, S> implements ThrowingBiFunction<S, ResultCallback17<T>, S> {
    public final ThrowingBiConsumer<S, ResultCallback17<T>> consumer;

    public PairAccumulator(ThrowingBiConsumer<S, ResultCallback17<T>> consumer) {
        this.consumer = consumer;
    }

    @Override
    public S apply(S s, ResultCallback17<T> emitter) throws Exception {
        consumer.accept(s, emitter);
        return s;
    }
}

/*
 * Adapts an accumulator consumer into a function: apply lets the consumer act on the state with
 * the emitter, then returns that same state object, so changes must be made to it in place.
 */
package app.ui;

public final class CollectorBiFunction<T, S> implements ThrowingBiFunction<S, ResultCallback17<T>, S> {
    public final ThrowingBiConsumer<S, ResultCallback17<T>> accumulator;

    public CollectorBiFunction(ThrowingBiConsumer<S, ResultCallback17<T>> accumulator) {
        this.accumulator = accumulator;
    }

    @Override
    public S apply(S state, ResultCallback17<T> emitter) throws Exception {
        this.accumulator.accept(state, emitter);
        return state;
    }
}

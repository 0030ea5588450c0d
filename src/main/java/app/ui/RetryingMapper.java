package app.ui;

import java.util.Objects;

/**
 * Maps a value to a flow that emits that same value once the source the mapper picks for it
 * signals its first item or completes: the per-item delay of a delay operator.
 */
public final class RetryingMapper<T, U> implements ThrowingFunction<T, Publisher2<T>> {
    public final ThrowingFunction<? super T, ? extends Publisher2<U>> itemDelay;

    public RetryingMapper(ThrowingFunction<? super T, ? extends Publisher2<U>> itemDelay) {
        this.itemDelay = itemDelay;
    }

    @Override
    public Publisher2<T> apply(T value) throws Exception {
        Publisher2<U> delay = Objects.requireNonNull(this.itemDelay.apply(value));
        Flowable<T> firstAsValue = new TimeoutObservable12<U>(delay, 1).map(Functions2.<U, T>constant(value));
        return new SwitchIfEmptyFlowable<T>(firstAsValue, new JustObservable2<T>(value));
    }
}

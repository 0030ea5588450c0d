/*
 * Boolean flow built from two publishers, a comparison predicate and a prefetch count. Each
 * subscriber gets its own SequenceEqualCoordinator, which does all the work.
 */
package app.ui;

public final class SequenceEqualObservable2<T> extends Flowable<Boolean> {

    public final Publisher2<? extends T> first;

    public final Publisher2<? extends T> second;

    public final ThrowingBiPredicate<? super T, ? super T> comparer;

    public final int prefetch;

    public SequenceEqualObservable2(Publisher2<? extends T> publisher, Publisher2<? extends T> publisher2, ThrowingBiPredicate<? super T, ? super T> comparer, int prefetch) {
        this.first = publisher;
        this.second = publisher2;
        this.comparer = comparer;
        this.prefetch = prefetch;
    }

    @Override
    public void subscribeActual(Subscriber2<? super Boolean> subscriber2) {
        SequenceEqualCoordinator coordinator = new SequenceEqualCoordinator<>(subscriber2, this.prefetch, this.comparer);
        // onSubscribe runs before the coordinator subscribes to the two sources, so the subscriber
        // holds the handle before any result can arrive.
        subscriber2.onSubscribe(coordinator);
        coordinator.subscribe(this.first, this.second);
    }
}

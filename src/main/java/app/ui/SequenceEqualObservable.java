/*
 * Emits one boolean telling whether two publishers produce equal sequences under comparer,
 * buffering up to bufferSize items. subscribeActual hands the work to an EqualsCoordinator.
 * provide returns a Flowable form of the same comparison, wrapped by ErrorReporter2.wrap.
 */
package app.ui;

public final class SequenceEqualObservable<T> extends Observable3<Boolean>
        implements ValueProvider2<Boolean> {

    public final Publisher2<? extends T> first;
    public final Publisher2<? extends T> second;

    public final ThrowingBiPredicate<? super T, ? super T> comparer;

    public final int bufferSize;

    public SequenceEqualObservable(Publisher2<? extends T> first, Publisher2<? extends T> second,
            ThrowingBiPredicate<? super T, ? super T> comparer, int bufferSize) {
        this.first = first;
        this.second = second;
        this.comparer = comparer;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(ResultObserver<? super Boolean> observer) {
        EqualsCoordinator<T> ec = new EqualsCoordinator<T>(observer, bufferSize, comparer);
        // The observer gets the coordinator before either source is subscribed, so it can dispose
        // before any item arrives.
        observer.onSubscribe(ec);
        ec.subscribe(first, second);
    }

    @Override
    public Flowable<Boolean> provide() {
        return ErrorReporter2.wrap(new SequenceEqualObservable2<T>(first, second, comparer, bufferSize));
    }
}

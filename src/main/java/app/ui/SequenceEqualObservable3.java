/*
 * Boolean-valued source that gives two upstream sources, a comparison predicate and a buffer size
 * to a new ZipEqualsCoordinator for each subscriber.
 */
package app.ui;

public final class SequenceEqualObservable3<T> extends Observable<Boolean> {
    public final int bufferSize;
    public final ThrowingBiPredicate<? super T, ? super T> comparer;
    public final Source2<? extends T> first;
    public final Source2<? extends T> second;

    public SequenceEqualObservable3(Source2<? extends T> observableSource, Source2<? extends T> observableSource2, ThrowingBiPredicate<? super T, ? super T> biPredicate, int i) {
        this.first = observableSource;
        this.second = observableSource2;
        this.comparer = biPredicate;
        this.bufferSize = i;
    }

    @Override
    public void subscribeActual(Observer<? super Boolean> observer) {
        ZipEqualsCoordinator zipEqualsCoordinator = new ZipEqualsCoordinator(observer, this.bufferSize, this.first, this.second, this.comparer);
        // onSubscribe runs before the coordinator subscribes upstream, so the observer holds the
        // disposable before any item can arrive.
        observer.onSubscribe(zipEqualsCoordinator);
        zipEqualsCoordinator.subscribe();
    }
}

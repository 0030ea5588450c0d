/*
 * Each subscription wraps the observer in a new FilterObserver that holds the predicate, and that
 * wrapper subscribes to the upstream source.
 */
package app.ui;

public final class FilterObservable<T> extends AbstractSource<T, T> {
    public final ThrowingPredicate<? super T> predicate;

    public FilterObservable(Source2<T> source, ThrowingPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new FilterObserver<>(observer, this.predicate));
    }
}

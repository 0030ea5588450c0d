/*
 * Applies mapper to each item from the source by subscribing a mapping subscriber in front of the
 * observer.
 */
package app.ui;

public final class MapObservable<T, U> extends SourceWrapper2<T, U> {
    public final ThrowingFunction<? super T, ? extends U> mapper;

    public MapObservable(Publisher2<T> source, ThrowingFunction<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super U> observer) {
        // An observer that is also a Predicate2 gets a MappingSubscriber built on that interface,
        // and any other observer gets a MapSubscriber3.
        if (observer instanceof Predicate2) {
            this.source.subscribe(new MappingSubscriber<>((Predicate2) observer, this.mapper));
        } else {
            this.source.subscribe(new MapSubscriber3<>(observer, this.mapper));
        }
    }
}

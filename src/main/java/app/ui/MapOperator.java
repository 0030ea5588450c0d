package app.ui;

/**
 * Maps the values of the upstream using a mapper function.
 */
public final class MapOperator<T, U> extends AbstractSource<T, U> {

    public final ThrowingFunction<? super T, ? extends U> mapper;

    public MapOperator(Source2<T> source, ThrowingFunction<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super U> t) {
        super.source.subscribe(new MapSubscriber<T, U>(t, mapper));
    }
}

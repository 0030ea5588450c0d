package app.ui;

/**
 * Observable of {@code Long} that subscribes to a wrapped source.
 *
 * @param <T> the source value type
 */
public final class SourceObservable2<T> extends Observable3<Long> implements SourceProvider2<T> {

    public final Source<T> source;

    public SourceObservable2(Source<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super Long> t) {
        source.subscribe(new LongCountingSubscriber(t));
    }

    @Override
    public Source<T> asSource() {
        return source;
    }
}

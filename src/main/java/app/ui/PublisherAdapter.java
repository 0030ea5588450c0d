package app.ui;

/**
 * Subscribes an upstream {@link Publisher3} as an {@link Observable3} by wrapping the downstream
 * observer in a {@link CancellableObserver}.
 *
 * @param <T> emission type
 */
public final class PublisherAdapter<T> extends Observable3<T> {

    public final Publisher3<? extends T> source;

    public PublisherAdapter(Publisher3<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> s) {
        source.subscribe(new CancellableObserver<T>(s));
    }

}

package app.ui;

/**
 * An event subject whose incoming signals are serialized: calls from several threads reach the
 * wrapped subject one at a time, in the order the serializing processor lets them through.
 *
 * @param <T> the type of value received and emitted
 */
final class SerializedEventSubject<T> extends EventSubject<T> {

    private final EventSubject<T> source;
    private final SerializedProcessor<T> serializer;

    SerializedEventSubject(EventSubject<T> source) {
        this.source = source;
        this.serializer = new SerializedProcessor<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    @Override
    public void onSubscribe(StateListener2 upstream) {
        serializer.onSubscribe(upstream);
    }

    @Override
    public void onNext(T value) {
        serializer.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        serializer.onError(error);
    }

    @Override
    public void onComplete() {
        serializer.onComplete();
    }

    @Override
    public boolean isDone() {
        return source.isDone();
    }

    @Override
    public boolean hasValue() {
        return source.hasValue();
    }

    @Override
    public boolean hasSubscribers() {
        return source.hasSubscribers();
    }

    @Override
    public boolean isCancelled() {
        return source.isCancelled();
    }

    @Override
    public Throwable getError() {
        return source.getError();
    }
}

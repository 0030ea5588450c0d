package app.ui;

/**
 * A {@link Flowable} that emits a single constant value to subscribers.
 *
 * @param <T> the type of the single element
 */
public final class JustObservable2<T> extends Flowable<T> implements ValueCallable<T> {


    private final T value;

    /**
     * Constructs a scalar (single element) source.
     *
     * @param value the element to emit to the downstream receiver
     */
    public JustObservable2(T value) {
        this.value = value;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        s.onSubscribe(new ScalarSubscription<T>(s, value));
    }


    @Override
    public T call() {
        return value;
    }


}

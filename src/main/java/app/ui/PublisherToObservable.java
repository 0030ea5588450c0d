package app.ui;

/** Turns a single-value source into an observable of that one value. */
@SuppressWarnings("rawtypes")
public enum PublisherToObservable implements ThrowingFunction<Publisher3, Observable> {
    INSTANCE;

    @SuppressWarnings("unchecked")
    @Override
    public Observable apply(Publisher3 source) {
        return new SingleToObservable(source);
    }
}

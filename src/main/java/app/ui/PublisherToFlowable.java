package app.ui;

/** Turns a single-value source into a flow of that one value. */
@SuppressWarnings("rawtypes")
public enum PublisherToFlowable implements ThrowingFunction<Publisher3, Publisher2> {
    INSTANCE;

    @SuppressWarnings("unchecked")
    @Override
    public Publisher2 apply(Publisher3 source) {
        return new SingleObservableWrapper(source);
    }
}

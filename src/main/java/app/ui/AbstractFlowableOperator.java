package app.ui;

/** An operator over one upstream Publisher2. */
public abstract class AbstractFlowableOperator<T, R> extends Flowable<R> {

    protected final Publisher2<T> source;

    public AbstractFlowableOperator(Publisher2<T> source) {
        this.source = source;
    }
}

/*
 * Operator that, on each subscription, wraps the observer in a DoOnSuccessObserver2 holding the
 * given consumer and subscribes it to the upstream source.
 */
package app.ui;

public final class SourceOperator<T> extends BaseObservable2<T, T>
{
    public final ThrowingConsumer<? super T> predicate;

    public SourceOperator(Source<T> source , ThrowingConsumer<? super T> predicate)
    {
        super(source);
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer)
    {
        super.source.subscribe(new DoOnSuccessObserver2<T>(observer, predicate));
    }
}

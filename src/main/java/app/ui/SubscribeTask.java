/*
 * On subscription, hands the observer the shared sink first, then asks the sink to subscribe the
 * source's converter to that same observer.
 */
package app.ui;

public class SubscribeTask extends ObservableBase {
    public final ResultMapper source;

    public final DisposableSlot sink;

    public SubscribeTask(ResultMapper source1, DisposableSlot sink1) {
        this.source = source1;
        this.sink = sink1;
    }

    @Override
    protected void subscribeActual(CompletionObserver TaskConsumer) {
        TaskConsumer.onSubscribe(sink);
        sink.trySubscribe(source.converter, TaskConsumer);
    }
}

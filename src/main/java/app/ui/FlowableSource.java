package app.ui;

/** The code behind a BackpressureFlowable: it pushes its values into the emitter it is given. */
public interface FlowableSource<T> {
    void subscribe(CancellableFuture<T> emitter) throws Exception;
}

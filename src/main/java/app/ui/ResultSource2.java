/*
 * Wraps another TimedExecutor so that each worker's scheduled actions flow through a selector. The
 * constructor hands the selector a serialized processor of per-worker action streams and
 * subscribes to what the selector returns. Each newWorker call takes a fresh worker from the
 * wrapped source and gives it its own serialized processor, whose items ResultMapper turns into
 * actions. It then pushes that action stream into the shared processor. Disposing ends only the
 * selector's subscription.
 */
package app.ui;

public class ResultSource2 extends TimedExecutor implements StateListener2 {
    public static final StateListener2 INITIAL_LISTENER = new BasicStateListener();
    public static final StateListener2 SHARED_LISTENER = StateListeners.create();
    // The names the scheduled actions use for the two markers: not yet scheduled, and finished.
    public static final StateListener2 emptyDisposable = INITIAL_LISTENER;
    public static final StateListener2 completedDisposable = SHARED_LISTENER;

    private final TimedExecutor source;

    private final ResultPublisher<Flowable<ObservableBase>> subject;
    private StateListener2 upstreamDisposable;

    public ResultSource2(ThrowingFunction<Flowable<Flowable<ObservableBase>>, ObservableBase> selector, TimedExecutor source) {
        this.source = source;
        // Serialized, so onNext calls arriving from workers on different threads do not overlap.
        this.subject = UnicastProcessor.<Flowable<ObservableBase>>create().toSerialized();

        try {
            upstreamDisposable = selector.apply(subject).subscribe();
        } catch (Throwable t) {
            // A failure from apply or subscribe goes to ExceptionUtils.propagate before
            // upstreamDisposable is assigned.
            ExceptionUtils.propagate(t);
        }
    }

    @Override
    public AbstractScheduler newWorker() {
        AbstractScheduler actualWorker = source.newWorker();

        ResultPublisher<DisposableSlot> completableSubject = UnicastProcessor.<DisposableSlot>create().toSerialized();
        Flowable<ObservableBase> scheduledActions = completableSubject.map(new ResultMapper(this, actualWorker));

        OnceTaskRunner scheduledWorker = new OnceTaskRunner(this, actualWorker, completableSubject);
        // The action stream is published before the worker is returned, so the selector has it
        // before any task is scheduled on that worker.
        subject.onNext(scheduledActions);

        return scheduledWorker;
    }

    @Override
    public void dispose() {
        // Only the selector subscription is disposed here; workers already handed out are not
        // touched.
        upstreamDisposable.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstreamDisposable.isDisposed2();
    }
}

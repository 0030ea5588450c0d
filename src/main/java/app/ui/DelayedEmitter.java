/*
 * Observable that, for each subscriber, creates a fresh MergeCoordinator from flags and retain and
 * subscribes it to source, so coordinators are never shared.
 */
package app.ui;

public final class DelayedEmitter extends ObservableBase {

    public final Publisher2<? extends ResultListener32> source;
    public final int flags;
    public final boolean retain;

    public DelayedEmitter(Publisher2<? extends ResultListener32> sources,
                                                 int flags, boolean retain) {
        this.source = sources;
        this.flags = flags;
        this.retain = retain;
    }

    @Override
    public void subscribeActual(CompletionObserver t) {
        MergeCoordinator merger = new MergeCoordinator(t, flags, retain);
        source.subscribe(merger);
    }
}

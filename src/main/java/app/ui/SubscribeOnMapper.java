/*
 * Function that applies the wrapped mapper to a Flowable and makes the resulting publisher deliver
 * its items on the given scheduler through observeOn.
 */
package app.ui;

public final class SubscribeOnMapper implements ThrowingFunction {
    public final ThrowingFunction mapper;
    public final TimedExecutor scheduler;

    public SubscribeOnMapper(ThrowingFunction function, TimedExecutor scheduler) {
        this.mapper = function;
        this.scheduler = scheduler;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // The untyped entry casts its argument to Flowable, so any other type throws
        // ClassCastException.
        return apply((Flowable) obj);
    }

    public Publisher2 apply(Flowable flowable) throws Exception {
        return Flowable.fromPublisher((Publisher2) this.mapper.apply(flowable)).observeOn(this.scheduler);
    }
}

/*
 * Function that, for each downstream slot, returns a SubscribeTask built from this mapper and that
 * slot; source and converter are kept as public final fields.
 */
package app.ui;

public class ResultMapper implements ThrowingFunction<DisposableSlot, ObservableBase> {
    public final ResultSource2 source;
    public final AbstractScheduler converter;

    public ResultMapper(ResultSource2 source, AbstractScheduler converter) {
        this.source = source;
        this.converter = converter;
    }

    @Override
    public ObservableBase apply(DisposableSlot downstream) {
        return new SubscribeTask(this, downstream);
    }
}

package app.ui;

/** The name some Flowable sources give their base. */
public abstract class FlowSource<T> extends Flowable<T> {
}

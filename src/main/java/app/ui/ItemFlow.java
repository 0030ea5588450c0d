package app.ui;

/** The name some Flowable sources give their base. */
public abstract class ItemFlow<T> extends Flowable<T> {
}

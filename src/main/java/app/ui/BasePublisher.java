package app.ui;

/** The name some Flowable sources give their base. */
public abstract class BasePublisher<T> extends Flowable<T> {
}

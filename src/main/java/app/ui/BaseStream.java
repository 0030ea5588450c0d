package app.ui;

/** The name the single-upstream Observable operators (AbstractSource) give their base. */
public abstract class BaseStream<T> extends Observable<T> {
}

package app.ui;

/** The name the single-upstream Flowable operators (SourceWrapper2) give their base. */
public abstract class ReactiveSource<T> extends Flowable<T> {
}

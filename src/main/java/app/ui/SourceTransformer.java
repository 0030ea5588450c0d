package app.ui;

/** Turns the observer of a single into the observer handed to its upstream. */
public interface SourceTransformer<Downstream, Upstream> {
    ResultObserver<? super Upstream> apply(ResultObserver<? super Downstream> observer) throws Exception;
}

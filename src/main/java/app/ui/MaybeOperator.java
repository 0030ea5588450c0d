package app.ui;

/** Wraps the downstream observer of a source of at most one value into the one handed upstream. */
public interface MaybeOperator<Downstream, Upstream> {
    ResultCallback11<? super Upstream> apply(ResultCallback11<? super Downstream> observer) throws Exception;
}

/*
 * Applies an operator to a Publisher3 at subscription time: the operator turns each downstream
 * ResultObserver into an upstream one, which then subscribes to source.
 */
package app.ui;

public final class OperatorObservable<T, R> extends Observable3<R> {
    public final Publisher3<T> source;
    public final SourceTransformer<? extends R, ? super T> operator;

    public OperatorObservable(Publisher3<T> source, SourceTransformer<? extends R, ? super T> operator) {
        this.source = source;
        this.operator = operator;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super R> o) {
        ResultObserver transformed;
        try {
            transformed = this.operator.apply(o);
        } catch (Throwable ex) {
            // A failure from the operator goes through rethrowFatal first and is otherwise sent to
            // the downstream observer, and source is never subscribed.
            ExceptionUtils.rethrowFatal(ex);
            ErrorDispatcher2.dispatch(ex, o);
            return;
        }
        String message = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x4e15));
        ResultObserver checked;
        try {
            // A null observer from the operator is rejected here and reported the same way.
            checked = ObjectChecks.requireNonNull(transformed, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            ErrorDispatcher2.dispatch(ex, o);
            return;
        }
        this.source.subscribe(checked);
    }
}

/*
 * Wraps a downstream Subscriber2 and runs side-effect callbacks around the stream's signals:
 * onNextConsumer for each item, onCompleteAction before completion is passed on, onErrorConsumer
 * before an error is passed on, and afterTerminateAction after a terminal event. The inherited
 * done flag keeps terminal handling to a single run, and later errors go to ErrorReporter2 instead
 * of downstream. When fusion is active, onNext only forwards a null signal and downstream pulls
 * items through poll, which runs the callbacks itself. A failing callback either goes through fail
 * or is paired with the original error in a CompositeException.
 */
package app.ui;

public final class OnEachSubscriber<T> extends BaseSubscriber3<T, T>
{
    public final ThrowingConsumer<? super T> onNextConsumer;
    public final ThrowingConsumer<? super Throwable> onErrorConsumer;
    public final ThrowingRunnable onCompleteAction;
    public final ThrowingRunnable afterTerminateAction;
    
    public OnEachSubscriber(final Subscriber2<? super T> actual, final ThrowingConsumer<? super T> onNextConsumer, final ThrowingConsumer<? super Throwable> onErrorConsumer, final ThrowingRunnable onCompleteAction, final ThrowingRunnable afterTerminateAction) {
        super(actual);
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.afterTerminateAction = afterTerminateAction;
    }
    
    @Override
    public void onError(final Throwable ex) {
        // A second error after termination cannot go downstream again, so it is only reported.
        if (this.done) {
            ErrorReporter2.report(ex);
            return;
        }
        boolean relayOriginal = true;
        // done is set before the consumer runs, so a re-entrant onError or onComplete from inside
        // the consumer is treated as arriving after termination.
        this.done = true;
        try {
            this.onErrorConsumer.accept(ex);
        }
        catch (Throwable t) {
            // rethrowFatal runs first so anything it rethrows escapes before downstream is
            // signalled; otherwise downstream gets both errors together. Example: ex is an
            // IOException and the consumer throws IllegalStateException, so downstream receives
            // CompositeException(ex, t) and never ex alone.
            ExceptionUtils.rethrowFatal(t);
            this.downstream.onError(new CompositeException(ex, t));
            relayOriginal = false;
        }
        if (relayOriginal) {
            this.downstream.onError(ex);
        }
        // Runs only after downstream has its error; a failure here cannot be sent downstream any
        // more, so it is reported instead.
        try {
            this.afterTerminateAction.run();
        }
        catch (Throwable t2) {
            ExceptionUtils.rethrowFatal(t2);
            ErrorReporter2.report(t2);
        }
    }
    
    @Override
    public int requestFusion(final int n) {
        // The negotiated mode is whatever transitiveBoundaryFusion returns; poll and onNext branch
        // on the resulting fusionMode.
        return transitiveBoundaryFusion(n);
    }
    
    @Override
    public T poll() throws Exception {
        // The finally block runs afterTerminateAction after each polled item, even when
        // onNextConsumer throws and the exception leaves poll.
        final T t = this.queue.poll();
        if (t != null) {
            try {
                this.onNextConsumer.accept(t);
                return t;
            }
            finally {
                this.afterTerminateAction.run();
            }
        }
        // A null poll in mode 1 runs the completion and after-terminate actions here; in other
        // modes a null result runs nothing.
        if (this.fusionMode == 1) {
            this.onCompleteAction.run();
            this.afterTerminateAction.run();
        }
        return t;
    }
    
    @Override
    public void onNext(final T t) {
        if (this.done) {
            return;
        }
        // In a fused mode the item is not consumed here: downstream is only signalled with null
        // and later pulls the value through poll, where onNextConsumer runs.
        if (this.fusionMode != 0) {
            this.downstream.onNext(null);
            return;
        }
        try {
            this.onNextConsumer.accept(t);
        }
        catch (Throwable t2) {
            // A throwing consumer routes through fail, and the item that caused it is not
            // forwarded.
            this.fail(t2);
            return;
        }
        this.downstream.onNext(t);
    }
    
    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        // The action runs before done is set, so if it throws, fail handles the error and
        // downstream never sees onComplete.
        try {
            this.onCompleteAction.run();
        }
        catch (Throwable t) {
            this.fail(t);
            return;
        }
        this.done = true;
        this.downstream.onComplete();
        try {
            // Runs after downstream completion; its failure is reported because downstream has
            // already terminated.
            this.afterTerminateAction.run();
        }
        catch (Throwable t2) {
            ExceptionUtils.rethrowFatal(t2);
            ErrorReporter2.report(t2);
        }
    }
}

/*
 * Wraps a source so that each subscription passes through a ResumeOnErrorSubscriber, which holds
 * the fallback function and the delayErrors flag.
 */
package app.ui;

public final class OnErrorResumeObservable<T> extends BaseObservable2<T, T> {
    public final boolean delayErrors;
    public final Function2<? super Throwable, ? extends Source<? extends T>> fallback;

    public OnErrorResumeObservable(Source<T> source, Function2<? super Throwable, ? extends Source<? extends T>> function2, boolean z) {
        super(source);
        this.fallback = function2;
        this.delayErrors = z;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        // A new ResumeOnErrorSubscriber is built for every observer, so no subscription shares
        // error-resume state with another.
        this.source.subscribe(new ResumeOnErrorSubscriber<>(observer, this.fallback, this.delayErrors));
    }
}

/*
 * Observable3 operator that, on each subscription, subscribes the downstream observer to source
 * through a ResumeOnErrorObserver carrying resumeFunction, which maps a Throwable to a replacement
 * Publisher3.
 */
package app.ui;

public final class OnErrorResumeNext<T> extends Observable3<T> {

    public final Publisher3<? extends T> source;

    public final ThrowingFunction<? super Throwable, ? extends Publisher3<? extends T>> resumeFunction;

    public OnErrorResumeNext(
            Publisher3<? extends T> source,
            ThrowingFunction<? super Throwable, ? extends Publisher3<? extends T>> resumeFunction) {
        this.source = source;
        this.resumeFunction = resumeFunction;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        // Nothing touches source until an observer arrives, and each call builds its own wrapper.
        source.subscribe(new ResumeOnErrorObserver<T>(observer, resumeFunction));
    }
}

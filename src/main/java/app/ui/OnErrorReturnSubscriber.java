/*
 * Passes success and completion straight through. On error it calls resumeFunction and delivers
 * the value it returns as a success. If the function throws or returns null, downstream instead
 * gets a CompositeException holding the original error and the new one.
 */
package app.ui;

public final class OnErrorReturnSubscriber<T> implements ResultCallback11<T>, StateListener2 {
    public final ResultCallback11<? super T> downstream;
    public final ThrowingFunction<? super Throwable, ? extends T> resumeFunction;
    public StateListener2 upstream;

    public OnErrorReturnSubscriber(ResultCallback11<? super T> resultCallback11, ThrowingFunction<? super Throwable, ? extends T> function) {
        this.downstream = resultCallback11;
        this.resumeFunction = function;
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void onSubscribe(StateListener2 stateListener2) {
        if (DisposableHelper.validate(this.upstream, stateListener2)) {
            this.upstream = stateListener2;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public void onSuccess(T t) {
        this.downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable th) {
        Throwable th2;
        // Both failure points break out of this labelled block to the shared error handling after
        // it.
        resume: {
            Object apply;
            try {
                apply = this.resumeFunction.apply(th);
            } catch (Throwable th3) {
                th2 = th3;
                break resume;
            }
            String str = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x6605), (short) (SeedGenerator2.nextInt() ^ 0x52b4));
            Object value;
            try {
                // The fallback must not be null; the null check's message is built by
                // StringDecryptor.
                value = Functions.requireNonNull(apply, str);
            } catch (Throwable th3) {
                th2 = th3;
                break resume;
            }
            this.downstream.onSuccess((T) value);
            return;
        }
        // The composite keeps the original error first, so downstream still sees why the source
        // failed.
        ExceptionUtils.rethrowFatal(th2);
        this.downstream.onError(new CompositeException(th, th2));
    }
}

/*
 * Turns an upstream error into a value computed by the fallback function and completes with that
 * value. Items and normal completion pass straight through.
 */
package app.ui;

public final class ErrorFallbackSubscriber<T> extends SingleSubscriberBase<T, T> {
    private static final long serialVersionUID = -3740826063558713822L;
    public final ThrowingFunction<? super Throwable, ? extends T> fallback;

    public ErrorFallbackSubscriber(Subscriber2<? super T> subscriber, ThrowingFunction<? super Throwable, ? extends T> fallback) {
        super(subscriber);
        this.fallback = fallback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Throwable t) {
        Object fallbackValue;
        try {
            // If the fallback throws, fatal throwables are rethrown. Any other failure is paired
            // with the original error in a CompositeException and sent downstream.
            fallbackValue = this.fallback.apply(t);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            this.downstream.onError(new CompositeException(t, e));
            return;
        }
        String message = StringDecoder.decode("", (short) (ShiftSeed.value() ^ 0x7a08));
        Object value;
        try {
            // A null fallback result is rejected with the decoded message. It is reported the same
            // way, as a composite of the original error and the rejection.
            value = Functions.requireNonNull(fallbackValue, message);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            this.downstream.onError(new CompositeException(t, e));
            return;
        }
        complete((T) value);
    }

    @Override
    public void onNext(T t) {
        // Counts delivered items in the inherited produced field before forwarding each one.
        this.produced++;
        this.downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}

/*
 * Wraps a conditional subscriber so that a side action runs on each item after the downstream has
 * seen it. In the normal paths the action follows test or onNext; in fused mode it runs on each
 * non-null value taken through poll.
 */
package app.ui;

public final class DoOnNextConditionalSubscriber<T> extends OperatorSubscriber<T, T> {

    public final ThrowingConsumer<? super T> onNextAction;

    public DoOnNextConditionalSubscriber(Predicate2<? super T> actual, ThrowingConsumer<? super T> onNextAction) {
        super(actual);
        this.onNextAction = onNextAction;
    }

    @Override
    public boolean test(T t) {
        // The verdict is taken before the action runs and is still returned if the action fails.
        boolean test = downstream.test(t);
        try {
            onNextAction.accept(t);
        } catch (Throwable e) {
            fail(e);
        }
        return test;
    }

    @Override
    public int resolveState(int mode) {
        return requestFusion(mode);
    }

    @Override
    public T poll() throws Exception {
        T v = queueSubscription.poll();
        if (v != null) {
            onNextAction.accept(v);
        }
        return v;
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
        // Only run the action here when no fusion mode is active
        if (fusionMode == 0) {
            try {
                onNextAction.accept(t);
            } catch (Throwable e) {
                fail(e);
            }
        }
    }
}

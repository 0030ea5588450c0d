/*
 * Calls a side-effect consumer for each item passing downstream, in either normal or fused mode.
 */
package app.ui;

public final class DoOnNextSubscriber2<T> extends ForwardingSubscriber7<T, T> {
    public final ThrowingConsumer<? super T> consumer;

    public DoOnNextSubscriber2(Observer<? super T> actual, ThrowingConsumer<? super T> consumer) {
        super(actual);
        this.consumer = consumer;
    }

    @Override
    public int resolveState(int mode) {
        return establishFusion(mode);
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
        // In fused mode items are pulled through poll, which calls the consumer itself. In normal
        // mode the consumer sees each item only after downstream has.
        if (super.fusionMode == 0) {
            try {
                consumer.accept(t);
            } catch (Throwable ex) {
                // Consumer failures go to fatalError rather than to the caller.
                fatalError(ex);
            }
        }
    }

    @Override
    public T poll() throws Exception {
        T v = queue.poll();
        if (v != null) {
            consumer.accept(v);
        }
        return v;
    }
}

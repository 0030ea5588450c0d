/*
 * Passes each item downstream and then runs a side-effect consumer on it. Without fusion the
 * consumer runs in onNext. With fusion the downstream pulls items through poll, which runs the
 * consumer there instead, so the consumer sees each item once on either path.
 */
package app.ui;

public final class DoOnNextSubscriber<T> extends BaseSubscriber3<T, T> {
    public final ThrowingConsumer<? super T> onNextConsumer;

    public DoOnNextSubscriber(Subscriber2<? super T> actual, ThrowingConsumer<? super T> onNextConsumer2) {
        super(actual);
        this.onNextConsumer = onNextConsumer2;
    }

    @Override
    public int resolveState(int mode) {
        return requestFusion(mode);
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
        if (this.fusionMode == 0) {
            try {
                this.onNextConsumer.accept(t);
            } catch (Throwable ex) {
                // A consumer failure ends the stream through fail instead of being thrown back to
                // the upstream.
                fail(ex);
            }
        }
    }

    @Override
    public T poll() throws Exception {
        T v = this.queue.poll();
        if (v != null) {
            this.onNextConsumer.accept(v);
        }
        return v;
    }
}

package app.ui;

/** Relays the source, or subscribes to the other publisher instead when the source completes empty. */
public final class SwitchIfEmptyFlowable<T> extends SourceWrapper2<T, T> {
    public final Publisher2<? extends T> other;

    public SwitchIfEmptyFlowable(Publisher2<T> source, Publisher2<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        SwitchSubscriber<T> parent = new SwitchSubscriber<T>(subscriber, this.other);
        subscriber.onSubscribe(parent.arbiter);
        this.source.subscribe(parent);
    }

    static final class SwitchSubscriber<T> implements Subscriber2<T> {
        final Subscriber2<? super T> downstream;
        final Publisher2<? extends T> other;
        // Requests stay with the arbiter when it moves to the other publisher: nothing was emitted yet.
        final SubscriptionArbiter arbiter = new SubscriptionArbiter();
        boolean empty = true;

        SwitchSubscriber(Subscriber2<? super T> downstream, Publisher2<? extends T> other) {
            this.downstream = downstream;
            this.other = other;
        }

        @Override
        public void onSubscribe(TimerListener s) {
            this.arbiter.setSubscription(s);
        }

        @Override
        public void onNext(T t) {
            this.empty = false;
            this.downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (this.empty) {
                this.empty = false;
                this.other.subscribe(this);
            } else {
                this.downstream.onComplete();
            }
        }
    }
}

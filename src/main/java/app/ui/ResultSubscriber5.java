package app.ui;

/** Hands the connection of a multicast source to the subscriber that disposes it on cancel. */
public final class ResultSubscriber5 implements ThrowingConsumer<StateListener2> {

    final CallableMapper parent;
    final CancellableSubscriber4<?> subscriber;

    public ResultSubscriber5(CallableMapper parent, CancellableSubscriber4<?> subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void accept(StateListener2 connection) {
        DisposableHelper.setOnce(subscriber, connection);
    }
}

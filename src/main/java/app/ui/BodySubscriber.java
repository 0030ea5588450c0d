package app.ui;

// Unwraps the notifications ResultObservable's source emits: each value goes on as its body, an error ends the stream.
public final class BodySubscriber<T> implements Subscriber2<Notification2<T>> {
    private final Subscriber2<? super T> downstream;
    private TimerListener upstream;
    private boolean done;

    public BodySubscriber(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        upstream = subscription;
        downstream.onSubscribe(subscription);
    }

    @Override
    public void onNext(Notification2<T> notification) {
        if (done) {
            return;
        }
        if (notification.hasError()) {
            upstream.cancel();
            onError(notification.getError());
        } else {
            downstream.onNext(notification.getValue().getBody());
        }
    }

    @Override
    public void onError(Throwable error) {
        if (done) {
            return;
        }
        done = true;
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }
}

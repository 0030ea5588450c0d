/*
 * Inner observer for a SafeSubscriber7. It hands its upstream handle to the parent's scheduler and
 * relays next, error and complete signals unchanged to the parent's downstream.
 */
package app.ui;

public class ForwardingObserver14 implements Subscriber2 {

    public final SafeSubscriber7 target;

    public ForwardingObserver14(SafeSubscriber7 parent) {
        this.target = parent;
    }

    @Override
    public void onSubscribe(TimerListener d) {
        // The handle is not kept here; it goes into the parent's scheduler via update.
        target.scheduler.update(d);
    }

    @Override

    public void onNext(Object object) {
        target.downstream.onNext(object);
    }

    @Override
    public void onError(Throwable throwable) {
        target.downstream.onError(throwable);
    }

    @Override
    public void onComplete() {
        target.downstream.onComplete();
    }
}

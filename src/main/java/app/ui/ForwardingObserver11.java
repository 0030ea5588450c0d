/*
 * Relays each signal from an inner source to the parent's downstream, but sends its subscription
 * to the parent's owner instead of downstream.
 */
package app.ui;

public class ForwardingObserver11 implements Observer {

    public final ErrorSafeSubscriber parent;

    public ForwardingObserver11(ErrorSafeSubscriber errorSafeSubscriber) {
        this.parent = errorSafeSubscriber;
    }

    @Override
    public void onError(Throwable th) {
        parent.downstream.onError(th);
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        parent.owner.update(disposable);
    }

    @Override
    public void onNext(Object obj) {
        parent.downstream.onNext(obj);
    }

    @Override
    public void onComplete() {
        parent.downstream.onComplete();
    }
}

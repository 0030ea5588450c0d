/*
 * Relays signals from one upstream to one downstream observer, and detaches both sides once the
 * stream ends or is disposed. onSubscribe takes an upstream only when DisposableHelper.validate
 * allows it, then passes this object downstream as its handle.
 */
package app.ui;

public final class ForwardingSubscriber3<T> implements Observer<T>, StateListener2 {

    public Observer<? super T> downstream;

    public StateListener2 upstream;

    public ForwardingSubscriber3(Observer<? super T> actual) {
        this.downstream = actual;
    }

    @Override
    public void dispose() {
        StateListener2 d = this.upstream;
        // Both fields are switched to EmptyObserver before the saved upstream is disposed, so
        // later signals reach no one and isDisposed2 then asks EmptyObserver.INSTANCE.
        this.upstream = EmptyObserver.INSTANCE;
        this.downstream = EmptyObserver.asObserver();
        d.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T value) {
        this.downstream.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        // The downstream is saved and both fields cleared before forwarding, so the error reaches
        // the saved observer and any later signal goes to EmptyObserver.
        Observer<? super T> a = this.downstream;
        this.upstream = EmptyObserver.INSTANCE;
        this.downstream = EmptyObserver.asObserver();
        a.onError(error);
    }

    @Override
    public void onComplete() {
        Observer<? super T> a = this.downstream;
        this.upstream = EmptyObserver.INSTANCE;
        this.downstream = EmptyObserver.asObserver();
        a.onComplete();
    }
}

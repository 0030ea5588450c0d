package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubscriptionEmitter<T> extends AtomicBoolean implements StateListener2 {
    private static final long serialVersionUID = 3562861878281475070L;
    public final Observer<? super T> observer;
    public final PublishSubject3<T> source;

    public SubscriptionEmitter(Observer<? super T> observerX, PublishSubject3<T> source) {
        this.observer = observerX;
        this.source = source;
    }

    public void complete() {
        if (!get()) {
            this.observer.onComplete();
        }
    }

    @Override
    public void dispose() {
        if (compareAndSet(false, true)) {
            this.source.remove(this);
        }
    }

    @Override
    public boolean isDisposed2() {
        return get();
    }

    public void error(Throwable th) {
        if (get()) {
            ErrorReporter2.report(th);
        } else {
            this.observer.onError(th);
        }
    }

    public void next(T t) {
        if (!get()) {
            this.observer.onNext(t);
        }
    }
}

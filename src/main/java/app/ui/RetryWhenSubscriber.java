/*
 * Resubscribes to a source whenever a notification carrying a value arrives, and ends downstream
 * on an error or an empty notification. The AtomicBoolean it extends acts as a gate. It starts
 * true, and handleNotification acts only when it can switch true to false. onComplete and onError
 * act only when they can switch it back to true, and then report to notificationSubject. So each
 * termination of the source produces one notification, and each notification is handled once.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class RetryWhenSubscriber<T> extends AtomicBoolean implements Observer<T> {

    private static final long serialVersionUID = -1151903143112844287L;

    public final Observer<? super Result2<Object>> notificationSubject;
    /**
     * Holds the current upstream subscription, which onSubscribe replaces on every resubscription.
     */
    public final DisposableHolder2 disposables;
    public final AtomicInteger wip;
    public final Observer<? super T> downstream;
    public final Source2<? extends T> source;
    public final boolean delayError;

    public RetryWhenSubscriber(Observer<? super T> downstream, Observer<? super Result2<Object>> notificationSubject, Source2<? extends T> source, boolean disposeActual) {
        this.wip = new AtomicInteger();
        this.downstream = downstream;
        this.notificationSubject = notificationSubject;
        this.source = source;
        this.disposables = new DisposableHolder2();
        this.delayError = disposeActual;
        lazySet(true);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        this.disposables.replace(d);
    }


    @Override
    public void onComplete() {
        // With delayError set, completion ends the notification stream; otherwise it is sent as an
        // empty Result2.
        if (compareAndSet(false, true)) {
            if (this.delayError) {
                this.notificationSubject.onComplete();
            } else {
                this.notificationSubject.onNext(Result2.empty());
            }
        }
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // With delayError set, the error is wrapped in a Result2 value; otherwise it is passed on
        // as an error.
        if (compareAndSet(false, true)) {
            if (delayError) {
                this.notificationSubject.onNext(Result2.error(e));
            } else {
                this.notificationSubject.onError(e);
            }
        }
    }

    public void handleNotification(Result2<Object> notification) {
        if (compareAndSet(true, false)) {
            if (notification.isError()) {
                this.disposables.dispose();
                this.downstream.onError(notification.getError());
            } else if (notification.hasValue()) {
                // wip keeps subscribe calls from nesting: only the first caller loops, and a
                // request that arrives during subscribe raises wip so the loop runs once more.
                // Example: wip reaches 2 during subscribe, addAndGet(-1) leaves 1, and the loop
                // repeats.
                if (this.wip.getAndIncrement() == 0) {
                    int missed = 1;
                    do {
                        // Once disposed, it stops without subscribing again.
                        if (!this.disposables.isDisposed2()) {
                            this.source.subscribe(this);
                            missed = this.wip.addAndGet(-missed);
                        } else {
                            return;
                        }
                    } while (missed != 0);
                    return;
                }
                return;
            } else {
                // A notification with neither an error nor a value completes downstream.
                this.disposables.dispose();
                this.downstream.onComplete();
            }
        }
    }
}

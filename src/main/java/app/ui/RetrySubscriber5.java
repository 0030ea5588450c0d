/*
 * Resubscribes to a source each time it completes, until a RetryPredicate says to stop. Items and
 * errors pass straight through, and each new upstream replaces the previous one in the shared
 * DisposableHolder2. The AtomicInteger it extends counts pending resubscriptions.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetrySubscriber5<T> extends AtomicInteger implements Observer<T> {
    private static final long serialVersionUID = -7098360935104053232L;
    public final Observer<? super T> downstream;
    public final DisposableHolder2 parent;
    public final Source2<? extends T> source;
    public final RetryPredicate predicate;

    public RetrySubscriber5(Observer<? super T> observer, RetryPredicate retryPredicate, DisposableHolder2 disposableHolder2, Source2<? extends T> source2) {
        this.downstream = observer;
        this.parent = disposableHolder2;
        this.source = source2;
        this.predicate = retryPredicate;
    }

    @Override
    public void onSubscribe(StateListener2 StateListener2) {
        // Replaces the previous upstream, so disposing the holder reaches the current one.
        this.parent.replace(StateListener2);
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public void onComplete() {
        boolean stop;
        try {
            // A throwing predicate ends the stream with that error instead of completing it.
            stop = this.predicate.shouldStop();
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            this.downstream.onError(th);
            return;
        }
        if (stop) {
            this.downstream.onComplete();
        } else {
            drain();
        }
    }

    public void drain() {
        // Only the call that raises the counter from 0 runs the loop; calls made while it runs
        // just increment and return. Suppose the source completes synchronously inside subscribe.
        // The nested onComplete raises the counter to 2, addAndGet(-1) leaves 1, and the loop
        // subscribes again instead of recursing.
        if (getAndIncrement() == 0) {
            // Resubscribe until no further resubscription was requested meanwhile
            int i = 1;
            do {
                this.source.subscribe(this);
                i = addAndGet(-i);
            } while (i != 0);
        }
    }
}

package app.ui;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/** Subscribes to the completables of an iterator one after another, moving on as each completes. */
public final class CountingSubscriber4 extends AtomicInteger implements CompletionObserver {
    private static final long serialVersionUID = -7965400327305809232L;
    public final CompletionObserver downstream;
    public final Iterator<? extends ResultListener32> sources;
    public final DisposableHolder2 disposable = new DisposableHolder2();

    public CountingSubscriber4(CompletionObserver downstream, Iterator<? extends ResultListener32> sources) {
        this.downstream = downstream;
        this.sources = sources;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        this.disposable.replace(d);
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void onComplete() {
        next();
    }

    public void next() {
        if (this.disposable.isDisposed2() || getAndIncrement() != 0) {
            return;
        }
        do {
            if (this.disposable.isDisposed2()) {
                return;
            }
            boolean hasNext;
            try {
                hasNext = this.sources.hasNext();
            } catch (Throwable ex) {
                ErrorGuard.throwIfFatal(ex);
                this.downstream.onError(ex);
                return;
            }
            if (!hasNext) {
                this.downstream.onComplete();
                return;
            }
            ResultListener32 source;
            try {
                source = Objects.requireNonNull(this.sources.next());
            } catch (Throwable ex) {
                ErrorGuard.throwIfFatal(ex);
                this.downstream.onError(ex);
                return;
            }
            source.onResult(this);
        } while (decrementAndGet() != 0);
    }
}

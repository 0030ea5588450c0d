/*
 * Subscribes to a stream of ResultListener32 sources and starts each one with its own
 * DisposableSlot2. It signals the downstream CompletionObserver once the outer stream and every
 * started inner source have finished. The AtomicInteger value counts active parties: it starts at
 * 1 for the outer stream, each onNext adds one, and each completion or delayed error subtracts
 * one. Reaching zero is the single point that emits the terminal signal. With delayErrors, errors
 * wait in the ErrorCollector until the count drains; otherwise the first error disposes everything
 * and is emitted at once.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class MergeCoordinator extends AtomicInteger implements Subscriber2<ResultListener32>, StateListener2 {
    private static final long serialVersionUID = -2108443387387077490L;
    public TimerListener upstream;
    public final CompletionObserver downstream;
    public final int prefetch;
    public final boolean delayErrors;
    public final DisposableGroup disposables;
    public final ErrorCollector errors;

    public MergeCoordinator(CompletionObserver completionObserver, int i, boolean z) {
        this.downstream = completionObserver;
        this.prefetch = i;
        this.delayErrors = z;
        this.disposables = new DisposableGroup();
        this.errors = new ErrorCollector();
        // The initial 1 stands for the outer subscription itself and is released in onComplete.
        lazySet(1);
    }

    @Override
    public void onSubscribe(TimerListener timerListener) {
        if (SubscriptionHelper.validate(this.upstream, timerListener)) {
            this.upstream = timerListener;
            this.downstream.onSubscribe(this);
            int i = this.prefetch;
            // Integer.MAX_VALUE means unbounded prefetch and maps to Long.MAX_VALUE demand; any
            // other value requests that first batch, and each finished inner source then requests
            // one more.
            if (i == Integer.MAX_VALUE) {
                timerListener.request(Long.MAX_VALUE);
            } else {
                timerListener.request((long) i);
            }
        }
    }

    @Override
    public void dispose() {
        this.upstream.cancel();
        this.disposables.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return this.disposables.isDisposed2();
    }

    @Override
    public void onError(Throwable th) {
        if (!this.delayErrors) {
            this.disposables.dispose();
            if (this.errors.addError(th)) {
                // getAndSet(0) makes the emission one-shot: only a caller that sees a positive
                // count sends onError, and later decrements go below zero rather than hitting zero
                // again.
                if (getAndSet(0) > 0) {
                    this.downstream.onError(this.errors.terminate());
                    return;
                }
                return;
            }
            // Errors that the collector does not accept are sent to the global reporter instead of
            // downstream.
            ErrorReporter2.report(th);
        } else if (this.errors.addError(th)) {
            if (decrementAndGet() == 0) {
                this.downstream.onError(this.errors.terminate());
            }
        } else {
            ErrorReporter2.report(th);
        }
    }

    public void innerComplete(DisposableSlot2 disposableSlot2) {
        this.disposables.isActive(disposableSlot2);
        if (decrementAndGet() == 0) {
            Throwable th = this.errors.get();
            if (th != null) {
                this.downstream.onError(th);
            } else {
                this.downstream.onComplete();
            }
        } else if (this.prefetch != Integer.MAX_VALUE) {
            this.upstream.request(1);
        }
    }

    public void innerError(DisposableSlot2 disposableSlot2, Throwable th) {
        this.disposables.isActive(disposableSlot2);
        if (!this.delayErrors) {
            this.upstream.cancel();
            this.disposables.dispose();
            if (this.errors.addError(th)) {
                if (getAndSet(0) > 0) {
                    this.downstream.onError(this.errors.terminate());
                    return;
                }
                return;
            }
            ErrorReporter2.report(th);
        } else if (this.errors.addError(th)) {
            if (decrementAndGet() == 0) {
                this.downstream.onError(this.errors.terminate());
            } else if (this.prefetch != Integer.MAX_VALUE) {
                this.upstream.request(1);
            }
        } else {
            ErrorReporter2.report(th);
        }
    }

    @Override
    public void onNext(ResultListener32 sourceClass) {
        // The count is raised before the source starts, so a source that finishes synchronously
        // inside onResult cannot drop it to zero too early.
        getAndIncrement();
        DisposableSlot2 disposableSlot2 = new DisposableSlot2(this);
        this.disposables.isPaused(disposableSlot2);
        sourceClass.onResult(disposableSlot2);
    }

    @Override
    public void onComplete() {
        // Outer completion releases the initial 1; if inner sources are still running, the last of
        // them emits the terminal signal instead.
        if (decrementAndGet() == 0) {
            if (this.errors.get() != null) {
                this.downstream.onError(this.errors.terminate());
            } else {
                this.downstream.onComplete();
            }
        }
    }
}

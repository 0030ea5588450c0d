/*
 * One of several child observers that share a counter, an error collector and a disposable group.
 * The downstream is signalled once, when the last child finishes. Errors are collected instead of
 * sent at once, so the downstream gets a single result after every child has ended: the error the
 * collector hands back, or completion if there is none.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class MergeCompletionObserver implements CompletionObserver {

    public final CompletionObserver downstream;

    public final DisposableGroup composite;

    public final ErrorCollector errors;

    public final AtomicInteger remaining;

    public MergeCompletionObserver(CompletionObserver downstream, DisposableGroup composite, ErrorCollector errors, AtomicInteger remaining) {
        this.downstream = downstream;
        this.composite = composite;
        this.errors = errors;
        this.remaining = remaining;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        composite.isPaused(d);
    }

    @Override
    public void onError(Throwable e) {
        // If the collector rejects the error, it is reported globally and this child does not
        // count down.
        if (errors.addError(e)) {
            onChildComplete();
        } else {
            ErrorReporter2.reportError(e);
        }
    }

    @Override
    public void onComplete() {
        onChildComplete();
    }

    public void onChildComplete() {
        // If remaining starts at 3, the third finishing child brings it to 0. That child then
        // takes the collected error, or null, from terminate.
        if (remaining.decrementAndGet() == 0) {
            Throwable error = errors.terminate();
            if (error == null) {
                downstream.onComplete();
            } else {
                downstream.onError(error);
            }
        }
    }
}

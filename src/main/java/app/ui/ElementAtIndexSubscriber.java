/*
 * Subscriber that emits only the element at a zero-based index of a stream as a single success,
 * or, if the stream completes first, the default value or a NoSuchElementException. onSubscribe
 * hands itself downstream as the disposable and requests without limit. onNext counts items until
 * the count equals the index, then cancels upstream. The done flag blocks any later signal, and an
 * error arriving after that goes to ErrorReporter2 instead.
 */
package app.ui;

import java.util.NoSuchElementException;

public final class ElementAtIndexSubscriber<T> implements Subscriber2<T>, StateListener2 {
    public long count;
    public final T defaultValue;
    public final ResultObserver<? super T> downstream;
    public boolean done;
    public final long index;
    public TimerListener upstream;

    public ElementAtIndexSubscriber(ResultObserver<? super T> actual, long index, T defaultValue) {
        this.downstream = actual;
        this.index = index;
        this.defaultValue = defaultValue;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionChecks.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T t) {
        if (!this.done) {
            long c = this.count;
            // With index 2, items seen at counts 0 and 1 are skipped and the third item is
            // delivered.
            if (c == this.index) {
                this.done = true;
                this.upstream.cancel();
                // Marking upstream CANCELLED makes isDisposed2 report true.
                this.upstream = SubscriptionChecks.CANCELLED;
                this.downstream.onSuccess(t);
                return;
            }
            this.count = 1 + c;
        }
    }

    @Override
    public void onError(Throwable t) {
        if (this.done) {
            ErrorReporter2.report(t);
            return;
        }
        this.done = true;
        this.upstream = SubscriptionChecks.CANCELLED;
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        this.upstream = SubscriptionChecks.CANCELLED;
        if (!this.done) {
            this.done = true;
            T v = this.defaultValue;
            if (v != null) {
                this.downstream.onSuccess(v);
            } else {
                this.downstream.onError(new NoSuchElementException());
            }
        }
    }

    @Override
    public void dispose() {
        this.upstream.cancel();
        this.upstream = SubscriptionChecks.CANCELLED;
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream == SubscriptionChecks.CANCELLED;
    }
}

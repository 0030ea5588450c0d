/*
 * Reduces an observable stream to the element at a zero-based position. onNext counts items and,
 * at that position, disposes upstream and delivers the item as a success. If the stream completes
 * earlier, defaultItem is delivered, or a NoSuchElementException is signalled when it is null.
 * done ensures downstream gets exactly one terminal signal.
 */
package app.ui;

import java.util.NoSuchElementException;

public final class SingleElementSubscriber<T> implements Observer<T>, StateListener2 {
    public final ResultObserver<? super T> downstream;
    public final long index;
    public final T defaultItem;
    public StateListener2 upstream;
    public long count;
    public boolean done;

    public SingleElementSubscriber(ResultObserver<? super T> downstream, long index, T defaultItem) {
        this.downstream = downstream;
        this.index = index;
        this.defaultItem = defaultItem;
    }

    @Override // app.ui.Observer
    public void onSubscribe(StateListener2 disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override // app.ui.Observer
    public void onNext(T t) {
        if (!this.done) {
            long j = this.count;
            // With index 2 and items a, b, c: count is 0 for a and 1 for b, then c matches and is
            // delivered.
            if (j == this.index) {
                this.done = true;
                // Upstream is disposed before delivery, so it is asked to stop sending items
                // before downstream reacts.
                this.upstream.dispose();
                this.downstream.onSuccess(t);
                return;
            }
            this.count = j + 1;
        }
    }

    @Override // app.ui.Observer
    public void onError(Throwable th) {
        if (this.done) {
            // An error after the result was delivered cannot go downstream, so it is reported
            // instead.
            ErrorReporter2.report(th);
            return;
        }
        this.done = true;
        this.downstream.onError(th);
    }

    @Override // app.ui.Observer
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            T t = this.defaultItem;
            if (t != null) {
                this.downstream.onSuccess(t);
            } else {
                this.downstream.onError(new NoSuchElementException());
            }
        }
    }

    @Override // app.ui.StateListener2
    public void dispose() {
        this.upstream.dispose();
    }

    @Override // app.ui.StateListener2
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}

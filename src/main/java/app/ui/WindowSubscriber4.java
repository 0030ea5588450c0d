/*
 * Listens to a boundary source and tells the downstream buffer subscriber, at most once, to emit
 * its current buffer. The first onNext or onComplete calls emitBufferOnBoundary, and onNext also
 * cancels this subscription first. The done flag turns every later signal into a no-op, and an
 * error arriving after done goes to ErrorReporter2 instead of downstream.
 */
package app.ui;

import java.util.Collection;

public final class WindowSubscriber4<T, U extends Collection<? super T>, B> extends AbstractSubscriber<B> {
    public final BufferBoundarySubscriber2<T, U, B> downstream;
    public boolean done;

    public WindowSubscriber4(BufferBoundarySubscriber2<T, U, B> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable error) {
        if (done) {
            ErrorReporter2.report(error);
        } else {
            done = true;
            downstream.onError(error);
        }
    }

    @Override
    public void onNext(B value) {
        if (done) {
            return;
        }
        done = true;
        // Cancelling before emitting stops this source from delivering further boundary items.
        cancel();
        downstream.emitBufferOnBoundary();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.emitBufferOnBoundary();
    }
}

/*
 * Closes one buffer when its boundary stream emits an item or completes. The first of these
 * signals marks the subscriber done and passes the buffer and this subscriber to the parent's
 * onBufferClosed, and any later signal is dropped. An error that arrives before that point goes to
 * the parent, and one that arrives after it goes to ErrorReporter2.
 */
package app.ui;

import java.util.Collection;

/**
 * Listens to a closing boundary and hands the buffer back to its parent
 * once the boundary signals.
 */

public final class BufferCloseBoundarySubscriber<T, U extends Collection<? super T>, Open, Close> extends AbstractSubscriber<Close> {
    public final BufferBoundaryOperator2<T, U, Open, Close> parent;
    public final U buffer;
    public boolean done;
    public BufferCloseBoundarySubscriber(U buffer, BufferBoundaryOperator2<T, U, Open, Close> parent) {
        this.parent = parent;
        this.buffer = buffer;
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            ErrorReporter2.report(e);
            return;
        }
        parent.onError(e);
    }

    @Override
    public void onNext(Close t) {
        emitBuffer();
    }

    @Override
    public void onComplete() {
        emitBuffer();
    }

    /**
     * The done flag limits the hand-off to once, so an item followed by completion closes the
     * buffer only one time.
     */
    public void emitBuffer() {
        if (done) {
            return;
        }
        done = true;
        parent.onBufferClosed(buffer, this);
    }
}

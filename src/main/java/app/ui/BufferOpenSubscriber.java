/*
 * Relays the opener source to BufferBoundaryOperator2: each value starts a buffer through
 * onOpenEvent, completion goes to onCloseComplete, and an error goes to the parent's onError.
 */
package app.ui;

import java.util.Collection;

public final class BufferOpenSubscriber<T, U extends Collection<? super T>, Open, Close> extends AbstractSubscriber<Open> {
    /**
     * Set by the first terminal signal. Later values are ignored, and a second error goes to
     * ErrorReporter2 instead of the parent.
     */
    public boolean done;
    public final BufferBoundaryOperator2<T, U, Open, Close> parent;

    public BufferOpenSubscriber(BufferBoundaryOperator2<T, U, Open, Close> bufferBoundaryOperator2) {
        this.parent = bufferBoundaryOperator2;
    }

    @Override
    public void onError(Throwable error) {
        if (this.done) {
            ErrorReporter2.report(error);
            return;
        }
        this.done = true;
        this.parent.onError(error);
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.parent.onCloseComplete(this);
    }

    @Override
    public void onNext(Open open) {
        if (this.done) {
            return;
        }
        this.parent.onOpenEvent(open);
    }
}

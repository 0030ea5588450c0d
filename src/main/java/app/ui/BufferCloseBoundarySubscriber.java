package app.ui;

import java.util.Collection;

/**
 * Listens to a closing boundary and hands the buffer back to its parent
 * once the boundary signals.
 */

public final class BufferCloseBoundarySubscriber<T, U extends Collection<? super T>, Open, Close> extends AbstractSubscriber<Close> {
    public final BufferBoundaryCoordinator<T, U, Open, Close> parent;
    public final U buffer;
    public boolean done;
    public BufferCloseBoundarySubscriber(U buffer, BufferBoundaryCoordinator<T, U, Open, Close> parent) {
        this.parent = parent;
        this.buffer = buffer;
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            UndeliverableErrors.report(e);
            return;
        }
        parent.onError(e);
    }

    @Override
    public void onNext(Close t) {
        emitBuffer();
    }

    @Override
    public void emitBuffer() {
        if (done) {
            return;
        }
        done = true;
        parent.onBufferClosed(buffer, this);
    }
}

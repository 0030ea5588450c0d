/*
 * Watches the closing signal for one buffer and tells the parent boundary subscriber when that
 * buffer should be emitted. The first Close item or completion sets done and calls onBufferClosed
 * once, with the buffer and this subscriber. Later signals are ignored. Errors that arrive before
 * closing go to the parent, and errors after closing go to ErrorReporter2.
 */
package app.ui;

import java.util.Collection;

public final class BufferSubscriber<T, U extends Collection<? super T>, Open, Close> extends DisposableHolder<Close> {
        public final BufferBoundarySubscriber4<T, U, Open, Close> downstream;

        public final U buffer;

        public boolean done;

        public BufferSubscriber(U buffer, BufferBoundarySubscriber4<T, U, Open, Close> parent) {
            this.downstream = parent;
            this.buffer = buffer;
        }

        @Override
        public void onNext(Close t) {
            onComplete();
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                ErrorReporter2.reportError(t);
                return;
            }
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onBufferClosed(buffer, this);
        }
    }

/*
 * Collects upstream items into a buffer and passes that buffer downstream each time emitBuffer is
 * called, swapping in a fresh one from bufferSupplier. onSubscribe makes the first buffer, wraps
 * this in a ForwardingObserver12 for the boundary source, subscribes downstream, and only then
 * subscribes the boundary. The buffer field is read and replaced only while holding this object's
 * lock. A null buffer marks the end, so later onNext and emitBuffer calls do nothing. onComplete
 * queues the last buffer, sets done, and may drain.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BoundaryBufferSubscriber<T, U extends Collection<? super T>, B>
        extends DrainingSubscriber<T, U, U> implements Observer<T>, StateListener2 {

    /** The buffer supplier. */
    public final Callable<U> bufferSupplier;

    /** The boundary specifying when to cut the buffer. */
    public final Source2<B> boundarySupplier;

    /** The buffer being filled. Guarded by this. */
    public U buffer;

    /** The cancellable for the upstream. */
    public StateListener2 upstream;

    /** The cancellable for the boundary subscription. */
    public StateListener2 boundarySubscription;

    /**
     * The LockFreeQueue given to the superclass holds finished buffers that are waiting to be
     * emitted.
     */
    public BoundaryBufferSubscriber(Observer<? super U> actual, Callable<U> bufferSupplier, Source2<B> boundarySupplier) {
        super(actual, /* queue */ new LockFreeQueue<U>());
        this.bufferSupplier = bufferSupplier;
        this.boundarySupplier = boundarySupplier;
    }

    @Override
    public void dispose() {
        // The cancelled flag makes a second dispose call a no-op, so neither subscription is
        // disposed twice.
        if (!cancelled) {
            cancelled = true;

            boundarySubscription.dispose();
            upstream.dispose();

            // Pending buffers are dropped only when hasError() reports true.
            if (hasError()) {
                queue.clear();
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return cancelled;
    }

    @Override
    public void onError(Throwable t) {
        // Upstream and boundary are disposed before downstream sees the error.
        dispose();
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        // Setup runs only when validate accepts s.
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;

            U b;

            try {
                Object supplied = bufferSupplier.call();
                // Decode the null-check message.
                short shift = (short) (RandomSource2.nextRandomInt() ^ 0x2ae6);
                int[] decoded = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharCoder coder = CharCoder.of(codePoint);
                    decoded[length] = coder.codePointOf(coder.valueOf(codePoint) - (shift + shift + shift + length));
                    length++;
                }
                b = (U) ObjectHelper.requireNonNull(supplied, new String(decoded, 0, length));
            } catch (Throwable ex) {
                // Fatal errors are rethrown. Any other failure marks this cancelled, disposes s
                // and reports to downstream, and the boundary is never subscribed.
                ExceptionUtils.rethrowFatal(ex);
                cancelled = true;
                s.dispose();
                ErrorDispatcher2.error(ex, downstream);
                return;
            }

            buffer = b;

            ForwardingObserver12<T, U, B> bs = new ForwardingObserver12<>(this);
            boundarySubscription = bs;

            // Downstream gets its subscription before the boundary is subscribed, so no boundary
            // signal can arrive ahead of it.
            downstream.onSubscribe(this);

            // If downstream disposed during its onSubscribe, the boundary source is never
            // subscribed.
            if (!cancelled) {
                boundarySupplier.subscribe(bs);
            }
        }
    }

    /**
     * Cuts the current buffer. A fresh buffer is made outside the lock, swapped in under the lock,
     * and the old one is handed to emitOrDrain.
     */
    public void emitBuffer() {
        U next;

        try {
            Object supplied = bufferSupplier.call();
            // Decode the null-check message.
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffff9948);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xfffffb31);
            int[] decoded = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCoder coder = CharCoder.of(codePoint);
                decoded[length] = coder.codePointOf(shift + length + coder.valueOf(codePoint) - offset);
                length++;
            }
            next = (U) ObjectHelper.requireNonNull(supplied, new String(decoded, 0, length));
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            // When the supplier fails, the whole subscriber is disposed and the error goes
            // downstream. The current buffer stays in place.
            dispose();
            downstream.onError(ex);
            return;
        }

        U b;

        synchronized (this) {
            b = buffer;
            // Null means onComplete already took the last buffer, so the fresh one is thrown away
            // and nothing is emitted.
            if (b == null) {
                return;
            }
            buffer = next;
        }

        emitOrDrain(b, false, this);
    }

    @Override
    public void doEmit(Observer<? super U> a, U v) {
        downstream.onNext(v);
    }

    @Override
    public void onNext(T t) {
        synchronized (this) {
            U b = buffer;
            // Items that arrive after onComplete has cleared the buffer are dropped.
            if (b == null) {
                return;
            }
            b.add(t);
        }
    }

    @Override
    public void onComplete() {
        U b;

        synchronized (this) {
            b = buffer;
            if (b == null) {
                return;
            }
            // Clearing the field under the lock stops later onNext and emitBuffer calls from
            // touching the final buffer.
            buffer = null;
        }
        queue.offer(b);
        done = true;

        // The queued buffer is drained here only when hasError() is true.
        if (hasError()) {
            ReactiveQueues.drainFusedConditional(queue, downstream, false, this, this);
        }
    }
}

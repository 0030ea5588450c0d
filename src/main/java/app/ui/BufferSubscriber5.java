/*
 * Groups upstream items into collections of count items and passes each full collection
 * downstream, then takes a fresh one from bufferSupplier. emitBuffer must run before items arrive,
 * because onNext ignores items while buffer is null. On completion any partial, non-empty
 * collection is emitted.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferSubscriber5<T, U extends Collection<? super T>> implements Observer<T>, StateListener2 {
    public final Observer<? super U> downstream;

    public final Callable<U> bufferSupplier;

    public U buffer;

    public StateListener2 upstream;

    /**
     * Number of items in the current buffer, reset to 0 on each emission.
     */
    public int size;

    public BufferSubscriber5(Observer<? super U> actual, int count, Callable<U> bufferSupplier) {
        this.downstream = actual;
        this.count = count;
        this.bufferSupplier = bufferSupplier;
    }

    public final int count;

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onNext(T t) {
        U b = buffer;
        if (b != null) {
            b.add(t);

            // With count 3, items a, b and c fill the buffer, so [a, b, c] is emitted and a new
            // buffer is fetched for the next item.
            if (++size >= count) {
                downstream.onNext(b);

                // Reset happens before a new buffer is fetched, so a supplier failure still leaves
                // the count at 0.
                size = 0;
                emitBuffer();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // The partial buffer is discarded on error, not emitted.
        buffer = null;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        U b = buffer;
        buffer = null;

        if (b != null && !b.isEmpty()) {
            downstream.onNext(b);
        }
        downstream.onComplete();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    public boolean emitBuffer() {
        U next;
        try {
            // A null from the supplier fails here and takes the same path as a thrown exception.
            next = ObjectHelper2.requireNonNull(bufferSupplier.call(), StringDecryptor.decryptXor("",(short) (RandomSource.nextInt() ^ 0xffff96a8)));
        } catch (Throwable e) {
            // Fatal errors are rethrown before any cleanup; the remaining failures null the buffer
            // so later onNext calls do nothing.
            ExceptionUtils.rethrowFatal(e);
            buffer = null;
            StateListener2 a = upstream;
            // Before onSubscribe there is no upstream to dispose, so ErrorDispatcher2 reports the
            // error to the downstream instead.
            if (a == null) {
                ErrorDispatcher2.error(e, downstream);
            } else {
                a.dispose();
                downstream.onError(e);
            }
            return false;
        }
        buffer = next;

        return true;
    }
}

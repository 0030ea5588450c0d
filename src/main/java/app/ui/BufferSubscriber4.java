/*
 * Collects upstream items into a collection supplied by bufferSupplier and emits whole collections
 * downstream. onSubscribe creates the first buffer and wraps this object in a SubscriberAdapter
 * for the boundary publisher. It requests unbounded items from upstream and only then subscribes
 * that adapter to boundary. flushBuffer swaps in a fresh buffer and emits the old one, while
 * onComplete queues the last buffer for draining. onNext, onComplete and flushBuffer share the
 * buffer field under this object's monitor, and a null buffer means the final buffer has already
 * been handed off.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferSubscriber4<T, U extends Collection<? super T>, B> extends BaseFlowSubscriber<T, U, U> implements Subscriber2<T>, TimerListener, StateListener2 {

    public final Callable<U> bufferSupplier;

    public final Publisher2<B> boundary;

    public TimerListener upstream;

    public StateListener2 boundarySubscriber;

    public U buffer;

    public BufferSubscriber4(Subscriber2<? super U> actual, Callable<U> bufferSupplier,
                     Publisher2<B> boundary) {
        super(actual, new LockFreeQueue<U>());
        this.bufferSupplier = bufferSupplier;
        this.boundary = boundary;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // Returns early when validate rejects s, so a second onSubscribe call does not replace
        // upstream.
        if (!SubscriptionHelper.validate(this.upstream, s)) {
            return;
        }
        this.upstream = s;

        Subscriber2<? super U> actual = this.downstream;

        U b;

        try {
            U supplied = bufferSupplier.call();
            String key = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffd42b));
            b = Functions.requireNonNull(supplied, key);
        } catch (Throwable e) {
            // Fatal errors are rethrown. Any other supplier failure marks the operator finished,
            // cancels upstream and reports the error to actual without requesting anything.
            ExceptionUtils.rethrowFatal(e);
            super.finished = true;
            s.cancel();
            EmptySubscription.error(e, actual);
            return;
        }

        buffer = b;

        SubscriberAdapter<T, U, B> bs = new SubscriberAdapter<T, U, B>(this);
        boundarySubscriber = bs;

        // Downstream may cancel inside its own onSubscribe; the finished check below then skips
        // both the upstream request and the boundary subscription.
        actual.onSubscribe(this);

        if (!super.finished) {
            s.request(Long.MAX_VALUE);

            // The boundary is subscribed last, after buffer and boundarySubscriber are set, so no
            // boundary signal can arrive before they exist.
            boundary.subscribe(bs);
        }
    }

    @Override
    public void onNext(T t) {
        synchronized (this) {
            // After onComplete or a null swap the buffer is null, so items arriving late are
            // dropped.
            U buffer = this.buffer;
            if (buffer != null) {
                buffer.add(t);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        cancel();
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        U b;
        synchronized (this) {
            b = buffer;
            if (b == null) {
                return;
            }
            // Clearing the field under the lock makes a concurrent flushBuffer see null and
            // return, so the final buffer is queued once only.
            buffer = null;
        }
        queue.offer(b);
        // done is set after the buffer is offered, so a drain that sees done also finds that final
        // buffer in the queue.
        super.done = true;
        if (isEmpty()) {
            ReactiveQueues.drainFusedSubscriber(super.queue, downstream, false, this, this);
        }
    }

    @Override
    public void cancel() {
        // The finished flag makes repeated cancel or dispose calls do nothing after the first.
        if (!super.finished) {
            super.finished = true;

            boundarySubscriber.dispose();
            upstream.cancel();

            if (isEmpty()) {
                queue.clear();
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return super.finished;
    }

    /**
     * The replacement buffer is created before taking the lock, so the supplier call runs outside
     * synchronized. A supplier failure cancels both sources and sends onError.
     */
    public void flushBuffer() {
        U next;
        try {
            U supplied = bufferSupplier.call();
            String key = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x196e));
            next = Functions.requireNonNull(supplied, key);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            cancel();
            downstream.onError(e);
            return;
        }

        U b;

        synchronized (this) {
            b = buffer;
            // A null buffer means onComplete already took the last buffer; flushing then emits
            // nothing, and the new buffer is discarded.
            if (b == null) {
                return;
            }
            buffer = next;
        }

        // The full buffer is handed to drainEmit outside the lock.
        drainEmit(b, false, this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean tryEmit(Subscriber2<? super U> a, U v) {
        downstream.onNext(v);
        return true;
    }
}

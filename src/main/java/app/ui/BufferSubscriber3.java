/*
 * Groups incoming items into collections of a fixed size and passes each full collection
 * downstream; any partly filled collection is sent on completion. It sits between an upstream
 * source and a downstream consumer and hands itself to the downstream as the subscription. Each
 * downstream request is scaled by the buffer size. A fresh collection comes from the supplier
 * whenever the current one has been emitted, and the done flag lets only the first terminal event
 * through.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Buffers a fixed number of items and emits them as collections
 * to the downstream subscriber.
 *
 * @param <T> the element type
 * @param <C> the buffer collection type such as {@code List} or {@code Set}
 */
public final class BufferSubscriber3<T, C extends Collection<? super T>> implements Subscriber2<T>, TimerListener {

    public final Subscriber2<? super C> downstream;

    public final int size;

    public final Callable<C> bufferSupplier;

    public TimerListener upstream;

    public C buffer;

    public boolean done;

    public int count;

    public BufferSubscriber3(Subscriber2<? super C> actual, int size, Callable<C> bufferSupplier) {
        this.downstream = actual;
        this.size = size;
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // Only the first subscription is accepted; setOnce is given the current upstream and the
        // new one, and a rejected one is not passed downstream.
        if (SubscriptionHelper.setOnce(this.upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        C b = buffer;

        // A null buffer means none has been created yet or the last one was just emitted, so a new
        // one is asked of the supplier.
        if (b == null) {
            Object supplied;
            try {
                supplied = bufferSupplier.call();
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                cancel();
                onError(e);
                return;
            }

            // Builds the message used if the supplier returns null, shifting each code point back
            // by a key plus its position.
            final short key = (short) (SeedGenerator.seedInt() ^ 0xffffc320);
            final int[] chars = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.nextCodePoint();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
                length++;
            }
            final String message = new String(chars, 0, length);
            try {
                // A null supplier result fails here and takes the same cancel-then-error path as a
                // throwing supplier.
                b = (C) Functions.requireNonNull(supplied, message);
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                cancel();
                onError(e);
                return;
            }

            buffer = b;
        }

        b.add(t);

        // Example: with size 3, the third add makes count 3, so count resets to 0, the buffer
        // reference is cleared so the next item gets a new collection, and the full one is
        // emitted.
        if (++count == size) {
            count = 0;
            buffer = null;
            downstream.onNext(b);
        }
    }

    @Override
    public void onError(Throwable t) {
        // A terminal signal after done is not forwarded; the error goes to the reporter instead.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;

        C b = buffer;
        // A partly filled buffer is flushed before completion; an absent or empty one is not
        // emitted.
        if (b != null && !b.isEmpty()) {
            downstream.onNext(b);
        }
        downstream.onComplete();
    }


    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void request(long n) {
        // Each downstream collection needs size upstream items, so n is multiplied with saturation
        // instead of overflow; request(2) with size 3 asks upstream for 6. Nothing is requested
        // unless isPositive accepts n.
        if (SubscriptionHelper.isPositive(n)) {
            upstream.request(SaturatingMath.multiplySaturated(n, size));
        }
    }

}

/*
 * Groups upstream items into collections of a fixed size, starting a new group every skip items,
 * and passes each full collection downstream. The inherited integer value is used only to mark
 * whether the first request has been made, because the first demand is computed differently from
 * later ones. When skip is larger than size, the items between groups are left out. On completion
 * a partly filled collection is still emitted; on error it is discarded.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class BufferSubscriber2<T, C extends Collection<? super T>> extends AtomicInteger implements Subscriber2<T>, TimerListener {

    private static final long serialVersionUID = -5616169793639412593L;

    public final Subscriber2<? super C> downstream;

    public final int size;

    public final int skip;

    public final Callable<C> bufferSupplier;

    /**
     * Position of the next item within the current skip window, from 0 to skip - 1; 0 means a new
     * collection is started.
     */
    public int index;
    public TimerListener upstream;

    public C buffer;

    /**
     * Set once a terminal signal has been handled; after that, items are ignored and further
     * errors are reported as undeliverable.
     */
    public boolean done;

    public BufferSubscriber2(Subscriber2<? super C> actual, int size, int skip, Callable<C> bufferSupplier) {
        this.downstream = actual;
        this.size = size;
        this.skip = skip;
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.setIfUnset(upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.reportUndeliverable(t);
            return;
        }
        done = true;
        buffer = null;
        downstream.onError(t);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.isValidRequest(n)) {
            // Only the caller that wins the compareAndSet from 0 to 1 takes the first-request
            // branch. For example, with n=2, size=3 and skip=5 it asks for 2*3 + (5-3)*1 = 8
            // items, which covers two groups and the one gap between them. Later requests ask for
            // skip*n items, because each further group comes after a full window.
            if (get() == 0 && compareAndSet(0, 1)) {
                // n full buffer + (n - 1) skip rewind
                upstream.request(SaturatingMath.addSaturated(SaturatingMath.multiplySaturated(n, size), SaturatingMath.multiplySaturated(skip - size, n - 1)));
            } else {
                // n skip
                upstream.request(SaturatingMath.multiplySaturated(skip, n));
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        C b = buffer;

        int i = index;
        int next = i + 1;

        // Each window starts with a fresh collection. If the supplier throws or returns null,
        // upstream is cancelled and the error is signalled in place of the item.
        if (i == 0) {
            C supplied;
            try {
                supplied = bufferSupplier.call();
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                cancel();
                onError(e);
                return;
            }

            short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x152b);
            short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x6ff2);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int idx = 0;
            while (reader.hasNext()) {
                int ch = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(ch);
                chars[idx] = type.decodeChar(type.cipherKey(ch) - (key1 + idx) - key2);
                idx++;
            }

            try {
                b = Functions.requireNonNull(supplied, new String(chars, 0, idx));
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                cancel();
                onError(e);
                return;
            }

            buffer = b;
        }

        if (b != null) {

            b.add(t);

            // A collection that reaches size is cleared from the field before it is emitted. When
            // skip exceeds size, the remaining items in that window then find b null and are
            // skipped.
            if (b.size() == size) {
                buffer = null;
                downstream.onNext(b);
            }
        }

        // For example, with skip=5 the index runs 0,1,2,3,4,0, so a new collection begins every
        // fifth item.
        index = next == skip ? 0 : next;
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;

        // A partial group is flushed before completion so items already collected are not lost.
        C b = buffer;
        buffer = null;
        if (b != null) {
            downstream.onNext(b);
        }
        downstream.onComplete();
    }
}

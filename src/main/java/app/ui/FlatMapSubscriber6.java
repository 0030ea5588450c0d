/*
 * Maps each upstream item to an inner publisher and keeps only the newest one. Each onNext
 * disposes the previous inner subscriber held in current, numbers the item through produced, and
 * subscribes a DebounceSubscriber2 tagged with that number. Inner results come back through
 * innerSuccess. It passes a result on only when its number still equals produced and only while
 * the long value of this object, the downstream demand, is above zero. Upstream is asked for an
 * unbounded amount, so demand only limits what reaches downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The inherited long value is the outstanding downstream demand. request raises it, and each item
 * emitted in innerSuccess lowers it by one.
 */
public final class FlatMapSubscriber6<T, U> extends AtomicLong
        implements Subscriber2<T>, TimerListener {

    private static final long serialVersionUID = 6725975399620862591L;

    public final Subscriber2<? super T> downstream;

    public final ThrowingFunction<? super T, ? extends Publisher2<U>> mapper;

    /**
     * Holds the live inner subscriber. cancel, onError and onComplete dispose it, and onNext
     * replaces it only if nothing changed it in the meantime.
     */
    public final AtomicReference<StateListener2> current;

    public TimerListener upstream;

    /**
     * Number of the latest upstream item; an inner result carrying an older number is stale and is
     * dropped.
     */
    public volatile long produced;

    public boolean done;

    public FlatMapSubscriber6(Subscriber2<? super T> actual, ThrowingFunction<? super T, ? extends Publisher2<U>> mapper) {
        this.current = new AtomicReference<>();
        this.downstream = actual;
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionChecks.validate(upstream, s)) {
            upstream = s;

            // Downstream gets this object as its subscription before upstream is asked for items,
            // so downstream can call request before any result arrives.
            downstream.onSubscribe(this);

            // Upstream is never throttled; only innerSuccess checks demand.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable t) {
        DisposableRefs.dispose(current);
        downstream.onError(t);
    }

    @Override
    public void cancel() {
        upstream.cancel();
        DisposableRefs.dispose(current);
    }

    public void innerSuccess(long idx, T item) {
        // Example: items 1, 2 and 3 arrive before item 1's inner answers. produced is then 3, so
        // results tagged 1 or 2 are ignored.
        if (idx == produced) {
            if (get() != 0L) {
                downstream.onNext(item);

                // Demand is lowered only after the item is handed on; a demand of 2 becomes 1.
                SaturatingMath.subtractAtomicChecked(this, 1L);
            } else {
                // With no demand the result cannot be delivered, so the chain is cancelled and
                // downstream gets an error instead of a silent drop.
                cancel();

                downstream.onError(new ApplicationException(StringCipher.decryptAndOr("", (short) (0xffff956c ^ SeedGenerator.seedInt()), (short) (0xffff8483 ^ SeedGenerator.seedInt()))));
            }
        }
    }

    @Override
    public void request(long n) {
        if (SubscriptionChecks.validateRequest(n)) {
            SaturatingMath.addAtomicSaturated(this, n);
        }
    }

    @Override
    public void onNext(T item) {
        if (done) {
            return;
        }
        // The new number is taken before mapping, so any result still arriving from an older inner
        // no longer matches.
        long idx = produced += 1L;
        StateListener2 previous = current.get();
        if (previous != null) {
            // Disposing here stops the outgoing inner even if mapping below fails.
            previous.dispose();
        }
        Object mapped;
        Throwable error;
        try {
            mapped = mapper.apply(item);
        } catch (Throwable ex) {
            error = ex;
            FatalErrors.throwIfFatal(error);
            // A mapper failure ends the stream: upstream is cancelled, the current inner is
            // disposed and downstream receives the error.
            cancel();
            downstream.onError(error);
            return;
        }
        // the null-check message is decoded character by character
        short key = (short) (RandomSource.nextInt() ^ 0xffffd76f);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper charMapper = CharMapper.of(codePoint);
            codes[index] = charMapper.charAt(charMapper.indexOf(codePoint) - (key + key + key + index));
            index++;
        }
        String message = new String(codes, 0, index);
        Publisher2 publisher;
        try {
            publisher = (Publisher2) NullChecks.requireNonNull(mapped, message);
        } catch (Throwable ex) {
            error = ex;
            FatalErrors.throwIfFatal(error);
            cancel();
            downstream.onError(error);
            return;
        }
        DebounceSubscriber2 inner = new DebounceSubscriber2<>(this, idx, item);
        // If current changed since it was read, for instance because cancel disposed it, the new
        // inner is never subscribed.
        if (current.compareAndSet(previous, inner)) {
            publisher.subscribe(inner);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;

        StateListener2 a = current.get();
        // A disposed reference means the stream was already cancelled or failed, so neither emit
        // nor onComplete runs.
        if (!DisposableRefs.isDisposed(a)) {
            if (a != null) {
                ((DebounceSubscriber2<T, U>) a).emit();
            }

            DisposableRefs.dispose(current);

            downstream.onComplete();
        }
    }
}

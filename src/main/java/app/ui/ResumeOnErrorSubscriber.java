/*
 * Relays a single-result source to a downstream callback and can switch to a fallback source on
 * error. As an AtomicReference it holds the current upstream and is the disposable given
 * downstream, so dispose reaches whichever source is current. An Exception, or any throwable when
 * delayError is set, is passed to the fallback function, and the source it returns is subscribed
 * through an ObserverWrapper3 bound to this. Other throwables go straight downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to a fallback source when the upstream source emits an onError.
 *
 * @param <T> the value type
 */
public final class ResumeOnErrorSubscriber<T> extends AtomicReference<StateListener2>
implements ResultCallback11<T>, StateListener2 {

    private static final long serialVersionUID = 2026620218879969836L;

    public final ResultCallback11<? super T> downstream;

    public final ThrowingFunction<? super Throwable, ? extends Source<? extends T>> fallback;

    public final boolean delayError;

    public ResumeOnErrorSubscriber(ResultCallback11<? super T> actual, ThrowingFunction<? super Throwable, ? extends Source<? extends T>> fallback, boolean delayError) {
        this.downstream = actual;
        this.fallback = fallback;
        this.delayError = delayError;
    }

    @Override
    public void dispose() {
        DisposableRefs.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableRefs.isDisposed(get());
    }

    @Override
    public void onError(Throwable t) {
        // Example: with delayError false, an IOException takes the fallback while an Error such as
        // OutOfMemoryError goes downstream unchanged.
        if (delayError || t instanceof Exception) {
            Object resumed;
            try {
                resumed = fallback.apply(t);
            } catch (Throwable e) {
                // Fatal throwables are rethrown; any other is joined with the original error so
                // downstream sees both.
                ExceptionUtils.rethrowFatal(e);
                downstream.onError(new CombinedException(t, e));
                return;
            }

            // Decodes the message passed to the null check
            short key = (short) (SeedGenerator2.nextInt() ^ 0x4b2f);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x5b45);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Each code point is shifted up by key plus offset plus its position.
                codePoints[count] = mapper.fromOffset(key + count + mapper.toOffset(codePoint) + offset);
                count++;
            }
            String nullMessage = new String(codePoints, 0, count);

            Source<? extends T> p;
            try {
                // A null fallback source becomes an error carrying the decoded message and is
                // reported together with the original error.
                p = (Source<? extends T>) NullChecks.requireNonNull(resumed, nullMessage);
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                downstream.onError(new CombinedException(t, e));
                return;
            }

            // Resets the reference to null without disposing the previous upstream, which has
            // already ended with the error.
            DisposableRefs.replace(this, null);

            p.subscribe(new ObserverWrapper3<>(downstream, this));
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Only the first subscription is accepted, and downstream receives this rather than the
        // raw upstream, so its dispose also covers a later fallback.
        if (DisposableRefs.setOnce(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(t);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}

/*
 * Maps a single success value to a completable-style source and relays that source's outcome.
 * onSuccess applies the mapper, requires a non-null result, then subscribes this same object to
 * it. The object is its own AtomicReference to the current upstream handle, which
 * DisposableHelper.set replaces at each onSubscribe, so dispose cancels whichever stage is
 * current. Errors and completion from either stage go straight downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSingleObserver4<T> extends AtomicReference<StateListener2> implements ResultCallback11<T>, CompletionObserver, StateListener2 {
    private static final long serialVersionUID = -2177128922851101253L;
    public final CompletionObserver downstream;
    public final ThrowingFunction<? super T, ? extends ResultListener32> mapper;

    public FlatMapSingleObserver4(CompletionObserver downstream, ThrowingFunction<? super T, ? extends ResultListener32> mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.set(this, d);
    }

    @Override
    public void onSuccess(T value) {
        ResultListener32 o;
        // Fatal errors are rethrown; any other mapper failure goes to onError and nothing is
        // subscribed.
        try {
            o = mapper.apply(value);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            onError(ex);
            return;
        }
        // decode the null-check message one code point at a time
        short key = (short) (RandomSource.nextInt() ^ 0xffffd60f);
        int[] codes = new int[""
                .length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper charMapper = CharMapper.of(ch);
            codes[count] = charMapper.fromIndex(charMapper.toIndex(ch) - (key + key + key + count));
            count++;
        }
        String message = new String(codes, 0, count);
        ResultListener32 source;
        try {
            // A null mapper result fails here with the message built above and reaches downstream
            // as an error.
            source = Functions.requireNonNull(o, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            onError(ex);
            return;
        }
        // Passing this makes the inner source's onSubscribe replace the first handle, and routes
        // its onComplete and onError to downstream.
        source.onResult(this);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}

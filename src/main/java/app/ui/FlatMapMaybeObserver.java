/*
 * Maps a single success value to an inner publisher and forwards that publisher's signals
 * downstream. The object is itself the AtomicReference holding the upstream disposable, so dispose
 * and isDisposed2 act on that one slot. A mapper failure or a null result ends in
 * downstream.onError. An upstream that completes without a value becomes a NoSuchElementException
 * error rather than a completion.
 */
package app.ui;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapMaybeObserver<T, R> extends AtomicReference<StateListener2> implements ResultCallback11<T>
, StateListener2 {

    private static final long serialVersionUID = 4827726964688405508L;

    public final ResultObserver<? super R> downstream;

    public final ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper;

    public FlatMapMaybeObserver(ResultObserver<? super R> actual, ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper) {
        this.downstream = actual;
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
    public void onSubscribe(StateListener2 d) {
        // setOnce accepts only the first disposable, so downstream is told of the subscription at
        // most once.
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        Object mapped;
        try {
            // Any throwable from the mapper goes through rethrowFatal and then becomes a normal
            // error signal.
            mapped = mapper.apply(value);
        } catch (Throwable t) {
            ExceptionUtils.rethrowFatal(t);
            onError(t);
            return;
        }

        // Decode the obfuscated null-check message
        short key = (short) (CipherSeed.value() ^ 0x66f);
        // The null-check message is built from code points, each moved back by key plus its
        // position.
        int[] decoded = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[length] = codec.fromIndex(codec.toIndex(codePoint) - (key + length));
            length++;
        }
        String message = new String(decoded, 0, length);

        Publisher3<? extends R> pub;
        try {
            pub = (Publisher3<? extends R>) NullChecks.requireNonNull(mapped, message);
        } catch (Throwable t) {
            ExceptionUtils.rethrowFatal(t);
            onError(t);
            return;
        }

        // The forwarder gets this object and the downstream, so the inner publisher's signals go
        // downstream while this object stays the disposable downstream holds.
        pub.subscribe(new ReferenceForwarder<R>(this, downstream));
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        // Completion without a value is turned into an error, so downstream always sees a value or
        // a failure.
        downstream.onError(new NoSuchElementException());
    }
}

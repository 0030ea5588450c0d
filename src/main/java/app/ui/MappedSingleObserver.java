/*
 * Takes one value, maps it to a ResultListener32 and subscribes this object to that source,
 * sending its completion or error on to a CompletionObserver. As an AtomicReference it holds the
 * current subscription, which setOnce stores and dispose clears. A throwing mapper or a null
 * result goes to onError instead of subscribing.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class MappedSingleObserver<T> extends AtomicReference<StateListener2>
        implements ResultObserver<T>, CompletionObserver, StateListener2 {

    private static final long serialVersionUID = -2177128922851101253L;

    public final CompletionObserver downstream;

    /**
     * Must return a non-null ResultListener32; a null is turned into an error in onSuccess.
     */
    public final ThrowingFunction<? super T, ? extends ResultListener32> mapper;

    public MappedSingleObserver(CompletionObserver actual, ThrowingFunction<? super T, ? extends ResultListener32> mapper) {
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

    /**
     * rethrowFatal gets a mapper failure first, and anything it does not rethrow goes downstream
     * as an error. The null check uses a message rebuilt by the code-point loop.
     */
    @Override
    public void onSuccess(T value) {
        Object mapped;
        try {
            mapped = mapper.apply(value);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            onError(ex);
            return;
        }
        short key = (short) (KeyMask.value() ^ 0x6517);
        short key2 = (short) (KeyMask.value() ^ 0x3ac6);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper charMapper = CharMapper.of(codePoint);
            codes[count] = charMapper.fromCode(key + count + charMapper.toCode(codePoint) + key2);
            count++;
        }
        String message = new String(codes, 0, count);
        ResultListener32 channel;
        try {
            channel = (ResultListener32) NullChecks.requireNonNull(mapped, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            onError(ex);
            return;
        }

        // This object is passed as the inner source's observer, so that source's onComplete and
        // onError reach downstream through the methods below.
        channel.onResult(this);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // setOnce stores d in this reference, and that is what dispose and isDisposed2 later act
        // on.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}

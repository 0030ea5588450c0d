/*
 * Maps each success value of an outer source to a new Source and subscribes an inner observer to
 * it, so the downstream gets the inner source's outcome. The class is itself the AtomicReference
 * for the inner subscription, while upstream holds the outer one, and dispose clears both. Errors
 * and completion from the outer source pass straight to downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSingleObserver<T, R> extends AtomicReference<StateListener2> implements ResultCallback11<T>, StateListener2 {

    private static final long serialVersionUID = 4375739915521278546L;

    public final ResultCallback11<? super R> downstream;

    public final ThrowingFunction<? super T, ? extends Source<? extends R>> mapper;

    public StateListener2 upstream;

    public FlatMapSingleObserver(ResultCallback11<? super R> downstream, ThrowingFunction<? super T, ? extends Source<? extends R>> mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }
    
    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // upstream is set and downstream told of this wrapper only when validate accepts d.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        Object mapped;

        try {
            // A throwing mapper ends the chain with onError, and no inner subscription is made.
            mapped = mapper.apply(value);
        } catch (Exception e) {
            ExceptionUtils.rethrowFatal(e);
            downstream.onError(e);
            return;
        }

        String message = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x1a60));
        Source<? extends R> ss;

        try {
            ss = (Source<? extends R>) NullChecks.requireNonNull(mapped, message);
        } catch (Exception e) {
            ExceptionUtils.rethrowFatal(e);
            downstream.onError(e);
            return;
        }
        ss.subscribe(new FlatMapSingleInnerObserver(this));
    }

    @Override
    public void dispose() {
        // Disposes the inner reference held by this object first, then the outer upstream.
        DisposableHelper.dispose(this);
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        // Reads only the inner reference; upstream is not consulted.
        return DisposableHelper.isDisposed(get());
    }



    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}

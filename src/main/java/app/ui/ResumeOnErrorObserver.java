/*
 * Single-result observer that passes a success straight downstream. On error, it asks
 * resumeFunction for a fallback Publisher3 and subscribes to it with a ReferenceObserver aimed at
 * the same downstream. It extends AtomicReference to hold the upstream StateListener2, so dispose
 * and isDisposed act on that reference.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ResumeOnErrorObserver<T> extends AtomicReference<StateListener2> implements ResultObserver<T>, Disposable {

    private static final long serialVersionUID = -5314538511045349925L;

    public final ResultObserver<? super T> downstream;

    public final ThrowingFunction<? super Throwable, ? extends Publisher3<? extends T>> resumeFunction;

    public ResumeOnErrorObserver(ResultObserver<? super T> actual, ThrowingFunction<? super Throwable, ? extends Publisher3<? extends T>> resumeFunction) {
        this.downstream = actual;
        this.resumeFunction = resumeFunction;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable e) {
        Throwable failure;
        // The labelled block jumps to the failure path when the resume function throws or gives
        // null. A successful resume returns from inside it.
        resume:
        {
            Object next;
            try {
                next = this.resumeFunction.apply(e);
            } catch (Throwable ex) {
                failure = ex;
                break resume;
            }

            // Decode the message used for the null check
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffffd485);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CodeUnitType cpt = CodeUnitType.forCodePoint(codePoint);
                // Each message char is the cipher key minus the seed plus its index.
                chars[length] = cpt.decodeChar(cpt.cipherKey(codePoint) - (seed + length));
                length++;
            }
            String message = new String(chars, 0, length);

            Publisher3<? extends T> p;
            try {
                // A null fallback becomes a failure that carries the runtime-built message.
                p = (Publisher3<? extends T>) ObjectHelper.requireNonNull(next, message);
            } catch (Throwable ex) {
                failure = ex;
                break resume;
            }

            // The fallback's observer gets this and downstream, so the fallback's result or error
            // reaches the original downstream.
            p.subscribe(new ReferenceObserver<>(this, this.downstream));
            return;
        }
        // Fatal errors are rethrown rather than delivered. Otherwise downstream gets a
        // CompositeException holding both the original error and the resume failure.
        ExceptionUtils.rethrowFatal(failure);
        this.downstream.onError(new CompositeException(e, failure));
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // setOnce accepts only the first upstream. Downstream sees this wrapper, so its disposal
        // goes through dispose here.
        if (DisposableHelper.setOnce(this, d)) {
            this.downstream.onSubscribe(this);
        }

    }

    @Override
    public void onSuccess(T value) {
        this.downstream.onSuccess(value);
    }
}

/*
 * Observer for the second of two single results being zipped: it holds the first source's value,
 * and on success combines it with the incoming value through the zipper and passes the result
 * downstream. Errors and completion are passed on unchanged, and the subscription is stored in
 * this AtomicReference through DisposableSupport.attach. An exception from the zipper and a null
 * zipper result both go to downstream.onError, after fatal throwables are rethrown.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ZipSingleObserver<T, U, R> extends AtomicReference<StateListener2>
        implements ResultCallback11<U> {

    private static final long serialVersionUID = -2897979525538174559L;
    public final ResultCallback11<? super R> downstream;
    public final ThrowingBiFunction<? super T, ? super U, ? extends R> zipper;
    /**
     * Must be set from outside before onSuccess; onSuccess clears it so the value is not kept
     * after use.
     */
    public T value;

    public ZipSingleObserver(ResultCallback11<? super R> observer,
            ThrowingBiFunction<? super T, ? super U, ? extends R> zipper) {
        this.downstream = observer;
        this.zipper = zipper;
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableSupport.attach(this, d);
    }

    @Override
    public void onSuccess(U t) {
        final T value = this.value;
        this.value = null;

        R r;
        try {
            r = zipper.apply(value, t);
        } catch (Throwable ex) {
            // Fatal throwables are rethrown by ExceptionUtils.rethrowFatal instead of being
            // delivered; any other throwable goes to onError and skips the success call.
            ExceptionUtils.rethrowFatal(ex);
            downstream.onError(ex);
            return;
        }
        // The message for the null check is built at runtime from the key and shift.
        short key = (short) (SeedGenerator.nextInt() ^ 0x14c8);
        short shift = (short) (SeedGenerator.nextInt() ^ 0x6771);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromIndex(codec.toIndex(codePoint) - (key + index) + shift);
            index++;
        }
        String message = new String(codes, 0, index);
        R checked;
        try {
            // the zipper result must not be null
            checked = NullChecks.requireNonNull(r, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            downstream.onError(ex);
            return;
        }
        downstream.onSuccess(checked);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}

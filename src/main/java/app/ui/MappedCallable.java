package app.ui;

import java.util.concurrent.Callable;

public final class MappedCallable<T, R> extends AbstractSource<T, R> {
    public final ThrowingBiFunction<R, ? super T, R> accumulator;
    public final Callable<R> seedSupplier;

    public MappedCallable(Source2<T> upstream, Callable<R> callable, ThrowingBiFunction<R, ? super T, R> accumulator) {
        super(upstream);
        this.accumulator = accumulator;
        this.seedSupplier = callable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribeActual(Observer<? super R> observer) {
        Object call;
        try {
            call = this.seedSupplier.call();
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            ErrorDispatcher2.dispatchError(th, observer);
            return;
        }
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0xcbf);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + count));
            count++;
        }
        String message = new String(codes, 0, count);
        Object seedValue;
        try {
            seedValue = NullChecks.requireNonNull(call, message);
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            ErrorDispatcher2.dispatchError(th, observer);
            return;
        }
        super.source.subscribe(new ScanSubscriber<T, R>(observer, this.accumulator, (R) seedValue));
    }
}

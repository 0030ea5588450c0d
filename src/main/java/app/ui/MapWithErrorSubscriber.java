/*
 * Maps a stream for a downstream subscriber: onNextMapper converts each item as it arrives. The
 * terminal signal becomes one final value, from onErrorMapper for an error or from
 * onCompleteSupplier for completion, and is handed to completeWith. If a mapper or supplier throws
 * or yields null, the stream ends with downstream.onError instead, after
 * ExceptionUtils.rethrowFatal has rethrown fatal errors. A source error never reaches downstream
 * as such: it either becomes a value or is replaced by its mapper's failure.
 */
package app.ui;

import java.util.concurrent.Callable;

/**
 * Maps each value, the error and the completion of the source into values for the downstream.
 */
public final class MapWithErrorSubscriber<T, R> extends SingleSubscriberBase<T, R> {

    private static final long serialVersionUID = 2757120512858778108L;

    public final ThrowingFunction<? super T, ? extends R> onNextMapper;

    public final ThrowingFunction<? super Throwable, ? extends R> onErrorMapper;

    public final Callable<? extends R> onCompleteSupplier;

    public MapWithErrorSubscriber(Subscriber2<? super R> actual,
            ThrowingFunction<? super T, ? extends R> onNextMapper,
            ThrowingFunction<? super Throwable, ? extends R> onErrorMapper,
            Callable<? extends R> onCompleteSupplier) {
        super(actual);
        this.onNextMapper = onNextMapper;
        this.onErrorMapper = onErrorMapper;
        this.onCompleteSupplier = onCompleteSupplier;
    }

    @Override
    public void onError(Throwable t) {
        R v;
        try {
            v = Functions.requireNonNull(onErrorMapper.apply(t), StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x2bbe)));
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            downstream.onError(e);
            return;
        }

        completeWith(v);
    }

    @Override
    public void onNext(T t) {
        R v;
        try {
            v = Functions.requireNonNull(onNextMapper.apply(t), StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff8e81)));
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            downstream.onError(e);
            return;
        }
        // produced is incremented only after a successful mapping, so items whose mapping failed
        // are not counted.
        ++produced;
        downstream.onNext(v);
    }

    @Override
    public void onComplete() {
        R supplied;
        try {
            supplied = onCompleteSupplier.call();
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            downstream.onError(e);
            return;
        }

        // The null check on the supplied value waits until this message is built, and a null
        // result then fails through the same catch path as a supplier exception.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x1c65);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x4c35);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[index] = mapper.fromCode(key + index + mapper.toCode(ch) - offset);
            index++;
        }
        String message = new String(codes, 0, index);

        R v;
        try {
            v = Functions.requireNonNull(supplied, message);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            downstream.onError(e);
            return;
        }

        completeWith(v);
    }
}

/*
 * Turns each upstream signal into a source and emits it downstream: items go through mapper, an
 * error through errorMapper, and completion through completeSupplier. After an error or completion
 * the produced source is emitted and then onComplete is called, so the downstream ends normally,
 * never with the original error. A throwing mapper or a null result is sent to the downstream's
 * onError instead. Fatal throwables are rethrown first. The downstream gets this object as its
 * disposable, and disposal is forwarded to the upstream stored by onSubscribe.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class FlatMapSubscriber5<T, R> implements Observer<T>, StateListener2 {

    /**
     * The downstream that receives one source per upstream signal.
     */
    public final Observer<? super Source2<? extends R>> decor;

    public final ThrowingFunction<? super T, ? extends Source2<? extends R>> mapper;
    public final ThrowingFunction<? super Throwable, ? extends Source2<? extends R>> errorMapper;
    public final Callable<? extends Source2<? extends R>> completeSupplier;

    /**
     * Null until onSubscribe accepts a subscription; dispose and isDisposed2 dereference it.
     */
    public StateListener2 upstream;

    public FlatMapSubscriber5(Observer<? super Source2<? extends R>> actual,
                              ThrowingFunction<? super T, ? extends Source2<? extends R>> onNextMapper,
                              ThrowingFunction<? super Throwable, ? extends Source2<? extends R>> onErrorMapper,
                              Callable<? extends Source2<? extends R>> completeSupplier) {
        this.decor = actual;
        this.mapper = onNextMapper;
        this.errorMapper = onErrorMapper;
        this.completeSupplier = completeSupplier;
    }

    @Override
    public void dispose() {
        // Disposal from the downstream is passed straight to the upstream.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Throwable t) {
        Source2<? extends R> o;

        try {
            // A failure here replaces the original error: the downstream sees ex, and t is not
            // reported.
            o = errorMapper.apply(t);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            decor.onError(ex);
            return;
        }

        String message = StringDecoder.decodeKeyed("",
                (short) (KeySource.next() ^ 0x3064), (short) (KeySource.next() ^ 0x17d4));

        Source2<? extends R> source;

        try {
            // A null source is thrown here as an exception and then reported through the same
            // onError path as a failing mapper.
            source = (Source2<? extends R>) ObjectHelper.requireNonNull(o, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            decor.onError(ex);
            return;
        }

        // For example, if errorMapper maps an IOException to source X, the downstream gets
        // onNext(X) and then onComplete(), never onError.
        decor.onNext(source);
        decor.onComplete();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // The new subscription is stored only when validate accepts it against the current
        // upstream.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;

            // Passing this rather than d makes the downstream's dispose calls go through this
            // object.
            decor.onSubscribe(this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T t) {
        Source2<? extends R> o;

        try {
            o = mapper.apply(t);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            decor.onError(ex);
            return;
        }

        String message = StringDecoder.decipherString("",
                (short) (SeedSource.next() ^ 0xffffdc83));

        Source2<? extends R> source;

        try {
            source = (Source2<? extends R>) ObjectHelper.requireNonNull(o, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            decor.onError(ex);
            return;
        }

        // Unlike onError and onComplete, no completion follows, since more items may arrive.
        decor.onNext(source);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete() {
        Source2<? extends R> o;

        try {
            // Called once when the upstream finishes; it may throw, and the exception is then
            // routed to the downstream's onError.
            o = completeSupplier.call();
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            decor.onError(ex);
            return;
        }

        // decode the null-check message
        short firstKey = (short) (KeySource.next() ^ 0x213);
        short secondKey = (short) (KeySource.next() ^ 0x2f03);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (firstKey + index) + secondKey);
            index++;
        }
        String message = new String(codePoints, 0, index);

        Source2<? extends R> source;

        try {
            source = (Source2<? extends R>) ObjectHelper.requireNonNull(o, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            decor.onError(ex);
            return;
        }

        decor.onNext(source);
        // The supplied source is the last item, and completion follows at once.
        decor.onComplete();
    }
}

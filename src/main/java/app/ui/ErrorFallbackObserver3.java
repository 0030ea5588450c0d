package app.ui;

/**
 * An observer that subscribes to a fallback source, chosen by the mapper,
 * when upstream reports an error.
 */
public class ErrorFallbackObserver3 implements CompletionObserver {
    public final CompletionObserver downstream;

    public final DisposableHolder2 upstream;

    public final OnErrorResumeSource mapper;

    public ErrorFallbackObserver3(OnErrorResumeSource mapper, CompletionObserver observer, DisposableHolder2 upstream) {
        this.downstream = observer;
        this.upstream = upstream;
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        upstream.update(d);
    }

    @Override
    public void onError(Throwable error) {
        ResultListener32 next;

        try {
            next = mapper.fallbackMapper.apply(error);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            downstream.onError(new CompositeException(ex, error));
            return;
        }

        if (next == null) {
            NullPointerException npe = new NullPointerException(StringCipher.decrypt("",
                    (short) (CipherMask.value() ^ 0xffffc27c)));
            npe.initCause(error);
            downstream.onError(npe);
            return;
        }

        next.onResult(new ForwardingObserver7(this));
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

}

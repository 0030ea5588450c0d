/*
 * Passes subscription and success signals straight to the downstream observer, and on error
 * replaces the failure with a value. That value comes from the fallback function if one is set,
 * otherwise from the stored default value.
 */
package app.ui;

/**
 * Resumes with a fallback value when an error arrives.
 */
public class ErrorFallbackObserver implements ResultObserver {

    public final ResultObserver downstream;

    public final FallbackSingle mapper;

    /**
     * Constructor.
     *
     * @param mapper     holds the fallback function or the default value.
     * @param downstream the actual consumer.
     */
    public ErrorFallbackObserver(FallbackSingle mapper, ResultObserver downstream) {
        this.mapper = mapper;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onSuccess(Object value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        Object v;
        if (mapper.fallback != null) {
            try {
                // The fallback function gets the original error and may throw.
                // ExceptionUtils.rethrowFatal sees that failure first. Otherwise both errors go
                // downstream together in one CompositeException.
                v = mapper.fallback.apply(e);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }
        } else {
            v = mapper.defaultValue;
        }
        // A null replacement, from either the function or the default, is reported as a
        // NullPointerException caused by the original error, so onSuccess never gets null.
        if (v == null) {
            NullPointerException npe = new NullPointerException(StringDecoder.restore("",
                    (short) (KeyProvider.get() ^ 0xffffa9ee)));
            npe.initCause(e);
            downstream.onError(npe);
            return;
        }
        downstream.onSuccess(v);
    }

}

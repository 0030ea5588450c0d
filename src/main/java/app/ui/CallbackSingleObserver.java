/*
 * Passes the outcome of a single-result source to one two-argument callback, as (value, null) on
 * success or (null, error) on failure. The object is its own AtomicReference, holding the upstream
 * handle so dispose and isDisposed2 act on it. A throwable from the callback is passed to
 * ExceptionUtils.rethrowFatal, and if that returns it is reported; on the error path it is
 * reported together with the original error.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackSingleObserver<T> extends AtomicReference<StateListener2> implements ResultObserver<T>, StateListener2 
{

	private static final long SERIAL_ID = 4943102778943297569L;
	
    public final ThrowingBiConsumer<? super T, ? super Throwable> callback;

    public CallbackSingleObserver(ThrowingBiConsumer<? super T, ? super Throwable> callback) 
    {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(StateListener2 d) 
    {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T value) 
    {
        try 
        {
            callback.accept(value, null);
        } catch (Throwable ex) 
        {
            ExceptionUtils.rethrowFatal(ex);
            ErrorReporter2.report(ex);
        }
    }

    @Override
    public void onError(Throwable e) 
    {
        try 
        {
            callback.accept(null, e);
        } catch (Throwable ex) 
        {
            ExceptionUtils.rethrowFatal(ex);
            // Both the source error and the callback's own failure are kept in one
            // CompositeException so neither is lost.
            ErrorReporter2.report(new CompositeException(e, ex));
        }
    }

    @Override
    public void dispose() 
    {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() 
    {
        return get() == DisposableHelper.DISPOSED;
    }
}

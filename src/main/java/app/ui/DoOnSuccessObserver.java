/*
 * Wraps a downstream observer so the callbacks' consumer sees each result before it is forwarded.
 * If the consumer throws on success, downstream gets that throwable through onError instead of the
 * value; if it throws on error, both errors are combined.
 */
package app.ui;

public class DoOnSuccessObserver implements ResultObserver
{ 
	public final ResultObserver downstream;
	
	public final ErrorFallbackSource callbacks;
	
	public DoOnSuccessObserver(ErrorFallbackSource callbacks, ResultObserver downstream)
	{
		this.callbacks = callbacks;
		this.downstream = downstream;
	}

	@Override
	public void onError(Throwable throwable)
	{
		try 
		{
			callbacks.onError.accept(null, throwable);
		} catch (Throwable throwable2)
		{
			ExceptionUtils.rethrowFatal(throwable2);
			throwable = new CompositeException(throwable, throwable2);
		}
		downstream.onError(throwable);
		
	}
	@Override
	public void onSubscribe(StateListener2 d)
	{
		downstream.onSubscribe(d);
		
	}
	@Override
	public void onSuccess(Object value)
	{
		try
		{
			// The consumer is named onError but is also called here with (value, null).
			callbacks.onError.accept(value, null);
		} catch (Throwable throwable)
		{
			ExceptionUtils.rethrowFatal(throwable);
			downstream.onError(throwable);
			// The return keeps downstream from getting onSuccess after it was already sent
			// onError.
			return;
		}
		downstream.onSuccess(value);
	}

	
}

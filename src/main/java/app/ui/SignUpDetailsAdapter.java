/*
 * Adapts a ResultListener32 into an ObservableBase by passing each subscribing CompletionObserver
 * directly to the listener's onResult.
 */
package app.ui;

public final class SignUpDetailsAdapter extends ObservableBase
{

	public final ResultListener32 delegate;

	public SignUpDetailsAdapter(ResultListener32 listener)
	{
		this.delegate = listener;
	}

	@Override
	protected void subscribeActual(CompletionObserver observer)
	{
		this.delegate.onResult(observer);
	}
}

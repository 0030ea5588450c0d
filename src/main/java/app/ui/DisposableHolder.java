/*
 * Base class for observers that keep their upstream in an AtomicReference, where it is set once
 * and disposed through DisposableHelper. Subclasses supply onNext, onError and onComplete and may
 * override onDisposed.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableHolder<T> implements Observer<T>, StateListener2
{

	public final AtomicReference<StateListener2> upstream = new AtomicReference<>();

	public final void dispose()
	{
		DisposableHelper.dispose(this.upstream);
	}

	public final boolean isDisposed2()
	{
		return this.upstream.get() == DisposableHelper.DISPOSED;
	}

	protected void onDisposed()
	{
	}

	public final void onSubscribe(StateListener2 subscription)
	{
		// onDisposed is called only when setOnce reports that the subscription was accepted.
		if (DisposableHelper.setOnce(this.upstream, subscription))
		{
			onDisposed();
		}
	}
}

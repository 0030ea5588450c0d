package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer that reports the first emitted value or completion to its parent.
 *
 */
public final class ObserverTask extends AtomicReference<StateListener2> implements Observer<Object>, StateListener2 {

	private static final long serialVersionUID = 1883890389173668373L;
	public final ResultCallback43 parent;
	public final boolean delayError;
	public final int prefetch;

	public ObserverTask(ResultCallback43 parent, boolean delayError, int prefetch) {
		this.parent = parent;
		this.delayError = delayError;
		this.prefetch = prefetch;
	}

	@Override
	public void dispose() {
		DisposableHelper.dispose(this);
	}
	
	/**
	 * Checks if the object is disposed.
	 * @return true if the object is disposed, false otherwise.
	 */
	@Override
	public boolean isDisposed2() {
		return DisposableHelper.isDisposed(get());
	}

	/**
	 * Triggers an error to be handled by the parent ResultCallback43.
	 * @param t   the exception to handle.
	 */
	@Override
	public void onError(Throwable t) {
		parent.onFatalError(t);
	}
	
	/**
	 * Sets up a disposable for this observer.
	 * @param s the disposable to add to this observer.
	 */
	@Override
	public void onSubscribe(StateListener2 s) {
		DisposableHelper.setOnce(this, s);
	}
	
	/**
	 * This method is called when there is a new value to be observed.
	 * If this call disposes the observer, the parent is notified of completion.
	 * @param t the new value of the observer.
	 */
	@Override
	public void onNext(Object t){
		if (DisposableHelper.dispose(this)) {
			parent.onComplete(delayError, this);
		}

	}
	
	/**
	 * This method is called when the source is completed and notifies the parent.
	 */
	@Override
	public void onComplete() {
		parent.onComplete(delayError, this);

	}

}

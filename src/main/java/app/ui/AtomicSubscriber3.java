/*
 * Ties one observer to a PublishSubject4 through an atomic reference that is null before
 * attachment, holds the subject once attached, and holds this object itself once disposed.
 * Attachment and disposal can race, and the subject still gets its removal call.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the subscription it is attached to, or itself once disposed.
 * @param <T>
 */

public final class AtomicSubscriber3<T>
extends AtomicReference<Object>
implements StateListener2 {

	public final Observer<? super T> subscriber;
	private static final long serialVersionUID = -1100270633763673112L;

	public AtomicSubscriber3(Observer<? super T> observer) {
		subscriber = observer;
	}

	@Override
	public boolean isDisposed2() {
		return get() == this;
	}

	@Override
	public void dispose() {
		// getAndSet marks this as disposed first. Only the call that sees the earlier subject
		// removes itself from it, so a second dispose finds this and does nothing.
		Object o = getAndSet(this);
		if (o != null && o != this) {
			((PublishSubject4) o).remove(this);
		}
	}

	public void setDisposable(PublishSubject4<T> d) {
		// If the reference is no longer null, for example because dispose already ran, the CAS
		// fails and the subject is told to drop this holder at once.
		if (!compareAndSet(null, d)) {
			d.remove(this);
		}
	}
}

/*
 * Base for observers that hold at most one pending result value. onComplete emits a stored value
 * through complete or otherwise calls onComplete3, and onError drops any stored value before
 * passing the error on. The upstream is accepted once, and dispose also disposes it.
 */
package app.ui;

public abstract class ProxyObserver<T, R> extends BufferedSubscription<R> implements Observer<T> {

	private static final long serialVersionUID7 = -266195175408988651L;
	
	protected StateListener2 upstream;

	public ProxyObserver(Observer<? super R> downstream) {
		super(downstream);
	}

	@Override
	public void onSubscribe(StateListener2 d) {
		if (DisposableHelper.setOnce(this.upstream, d)) {
			this.upstream = d;
			downstream.onSubscribe(this);
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		upstream.dispose();
	}
	
	@Override
	public void onComplete() {
		R v = value;
		if (v != null) {
			value = null;
			complete(v);
		} else {
			onComplete3();
		}
	}

	@Override
	public void onError(Throwable e) {
		value = null;
		onError2(e);
	}

}

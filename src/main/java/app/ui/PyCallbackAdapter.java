package app.ui;

/** Forwards {@link ValueCallback2#onMessage(String)} to the presenter of a {@link RequestAmountActivity}. */
public class PyCallbackAdapter implements ValueCallback2 {
	// Fields
	public final RequestAmountActivity target;

	// Ctors
	public PyCallbackAdapter(RequestAmountActivity target) {
		this.target = target;
	}

	// Actions
	@Override
	public void onMessage(String message) {
		RequestAmountActivity.getPresenter(target).handleMessage(message);
	}
}

package app.ui;

public final class AlwaysAcceptingValidator implements StateListener2 {

	@Override
	public void onDismiss() {
	}

	@Override
	public boolean isDisposed2() {
		return true;
	}
}

package app.ui;

public final class AlwaysAcceptingValidator implements StateListener2 {

	@Override
	public void dispose() {
	}

	@Override
	public boolean isDisposed2() {
		return true;
	}
}

package app.ui;

public interface ViewCallback extends ResultCallback25<StepListener3> {
	void setPosition(int top, int orientation);
	void showTitle(String title);
	void showEmpty();
	void showMessage(String message);
	void showWarning(String message);
	void dismiss();
	void hideProgress();
	void setLoading(boolean makeVisible);

	// The presenter hands itself to its view under this name too.
	default void setListener(StepListener3 listener) {
		setPresenter(listener);
	}
}

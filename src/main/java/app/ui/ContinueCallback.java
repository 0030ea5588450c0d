package app.ui;

public interface ContinueCallback {
	void onCancel();

	void onContinuePressed();

	void onError(String err);
}

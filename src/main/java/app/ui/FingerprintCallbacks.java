package app.ui;

public interface FingerprintCallbacks {
	void onFailure(StatusMessage helpText);

	void onCancelled();

	void onHelp(StatusMessage helpText);

	void onError(int errMsg);
}

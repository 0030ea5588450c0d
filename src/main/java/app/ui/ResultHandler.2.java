package app.ui;

public interface ResultHandler {
	void onResult(String acquirerReplyCode, ResultWrapper ti);

	void onConfig(SecureConfig secureConfig);
}

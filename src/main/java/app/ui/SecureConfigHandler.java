package app.ui;

public interface SecureConfigHandler {
	void onResult(String acquirerReplyCode, ResultWrapper ti);

	void onConfig(SecureConfig secureConfig);
}

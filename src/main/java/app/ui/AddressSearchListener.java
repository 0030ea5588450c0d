package app.ui;

public interface AddressSearchListener {

	void handleFailure(SessionInfo5 info);
	void handleResult(String data, ResultWrapper wrapper);
}

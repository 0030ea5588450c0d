package app.ui;

// Told by SessionSink what the postcode lookup found: the addresses, or the failure.
public interface AddressSearchListener {
	void dispatchInfo(SessionInfo5 info);

	void dispatchResult(String data, ResultWrapper wrapper);
}

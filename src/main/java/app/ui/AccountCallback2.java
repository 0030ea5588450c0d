package app.ui;

public interface AccountCallback2 {

	public void onPair(String type, String k);

	public void onResult(ProductInfo account, String accountNumber, boolean error);

	public void onRequest(String url, ResultWrapper resultObj);

	public void onMessage(String msg);

	public void onStatusChanged(String uuid, boolean active);

	// The top-up review screen hands the entered CVV over under these names.
	default void onCvvSubmitted(String cvv, boolean typing) {
		onStatusChanged(cvv, typing);
	}

	default void submitInput(String cvv, boolean typing) {
		onStatusChanged(cvv, typing);
	}

	default void submitPayment(String cvv, String sessionId) {
		onPair(cvv, sessionId);
	}

}

package app.ui;

public interface AccountCallback2 {

	public void onPair(String type, String k);

	public void onResult(ProductInfo account, String accountNumber, boolean error);

	public void onRequest(String url, ResultWrapper resultObj);

	public void onMessage(String msg);

	public void onStatusChanged(String uuid, boolean active);

}

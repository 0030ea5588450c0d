package app.ui;

public interface ResponseListener {
	public void onResponseReceived(PaymentSession command);
	public void onStatusReceived(String requestName, ResultWrapper response);
}

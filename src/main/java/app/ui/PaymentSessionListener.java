package app.ui;

public interface PaymentSessionListener {
	public void onResponseReceived(PaymentSession command);
	public void onStatusReceived(String requestName, ResultWrapper response);
}

package app.ui;

public final class NoOpSubscription implements TimerListener {

	@Override
	public void cancel() {
		// deliberately no operation 
	}

	@Override
	public void request(long n) {
		// deliberately no operation 
	}
}

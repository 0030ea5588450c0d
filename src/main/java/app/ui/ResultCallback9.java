package app.ui;

public interface ResultCallback9 extends ResultCallback25<MediaControl> {
	
	public void onComplete();

    public void onMessage(String message);

	public void onFailure(int statusCode, String title, String message);

	public void onTimeout();

	public void onCancel2();
	
    public void onRetry();

    // Not onStart: the activity that implements this already has a lifecycle method of that name.
    public void showAccountExpiryMessage();

    public void onRefresh();

    public void onError(String message, String detail);

    public void onSuccess();
}

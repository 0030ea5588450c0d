package app.ui;

public interface ResultCallback9 extends ResultCallback25<MediaControl> {
	
	public void onComplete();

    public void onMessage(String message);

	public void onFailure(int statusCode, String title, String message);

	public void onTimeout();

	public void onCancel2();
	
    public void onRetry();

    public void onStart();

    public void onRefresh();

    public void onError(String message, String detail);

    public void onSuccess();
}

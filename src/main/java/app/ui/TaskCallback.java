package app.ui;

public interface TaskCallback {

	public void start();

	public void notifyProgress(int progress, boolean indeterminate, String title,
			String text);
	
	public void notifyMessage(String title,
			String text);
}

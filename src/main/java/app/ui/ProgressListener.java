/*
 * Listener for long-running work that receives a start signal and integer progress updates.
 */
package app.ui;

public interface ProgressListener{
	public void start();
	public void onProgress(int progress);
}

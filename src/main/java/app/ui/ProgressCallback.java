package app.ui;

/**
 * Callback for a staged task's lifecycle: start, progress values and ranges, per-id results,
 * messages and finish.
 */
public interface ProgressCallback {

	void start();
	void onFinish();
	void onResult(int id, boolean success);
	void onProgress(int progress);
	void onRange(int startProgress, int endProgress, int stages);
	void onMessage(String message);
}

/*
 * A callback that receives a boolean status when a download finishes.
 */
package app.ui;

public interface DownloadListener {
	void onDownloadingFinished(boolean status);
}

/*
 * Callback for an image load. onLoaded receives the url and the result, and onFailed carries no
 * details.
 */
package app.ui;

public interface ResultCallback37 {

	void onLoaded(String imageUrl, ResultWrapper image);

	void onFailed();
}

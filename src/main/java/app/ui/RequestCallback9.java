/*
 * Callback that receives either a media collection or a failure message with a result wrapper.
 */
package app.ui;

public interface RequestCallback9 {
	// Actions
	void onSuccess(MediaCollection images);

	void onFailure(String message, ResultWrapper resultWrapper);
}

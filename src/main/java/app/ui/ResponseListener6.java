/*
 * Callback with one path for a ProfileSettings3 payload and one for a failure with a tag and data.
 */
package app.ui;

public interface ResponseListener6 {
	void onPayload(ProfileSettings3 payload);
	void onFailure(String tag, ResultWrapper data);
}

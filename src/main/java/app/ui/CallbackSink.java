package app.ui;

/**
 * Receives payload and error callbacks.
 * 
 */
public interface CallbackSink {

	/**
	 * @param attributeName
	 * @param updatedValue
	 * @param tag
	 */
	void onPayload(String attributeName, String updatedValue, String tag);

	/**
	 * @param attributeName
	 * @param tag
	 */
	void onError(String attributeName, String tag);

}

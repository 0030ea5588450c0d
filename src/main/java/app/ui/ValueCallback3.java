package app.ui;

/**
 * Receives boolean value changes.
 * 
 */
public interface ValueCallback3 {

	/**
	 * @param attributeName name of the changed value
	 * 
	 * @param updatedValue the new value
	 */
	void onValueChanged(String attributeName, boolean updatedValue);

}

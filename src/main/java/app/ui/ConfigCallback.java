/*
 * A callback pair: one method takes a loaded result together with its source, and the other takes
 * the name of a request that failed along with its result.
 */
package app.ui;

public interface ConfigCallback {

	public void onConfigLoaded(ResultWrapper model, ConfigSource response);
	public void onConfigError(String requestName, ResultWrapper model);
}

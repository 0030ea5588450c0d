/*
 * Callback interface that receives a ConfigSettings object through its single method.
 */
package app.ui;

public interface ConfigResultListener {

	void onResult(ConfigSettings dto);
}

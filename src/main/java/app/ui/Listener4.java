/*
 * A ConfigStore3 value sink that also takes a two-string action, cancel and done.
 */
package app.ui;

public interface Listener4 extends ValueSink<ConfigStore3> {

    void onAction(String firstValue, String secondValue);

    void onCancel();

    void onDone();
}

/*
 * A single no-argument callback that callers invoke to signal that some work has finished.
 */
package app.ui;

public interface Callback3 {

    public void onComplete();

}

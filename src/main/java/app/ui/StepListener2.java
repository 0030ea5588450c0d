/*
 * Listener for a stepped flow: starting, three-value progress reports and selecting an item by
 * position.
 */
package app.ui;

public interface StepListener2 {
    void onProgress(int i, int i2, int i3);

    void onStart();

    void selectItem(int position);

    void start();
}

/*
 * Lifecycle, run-state and model-binding calls that a controller adds to BaseView2.
 */
package app.ui;

public interface Controller2 extends BaseView2 {

    void onStart();

    void setRunning(boolean shouldWork);

    void start();

    void bindModel(Item item);
}

/*
 * Defines callbacks for controlling a timer; onDelay takes milliseconds and onTick takes a tick
 * count.
 */
package app.ui;

public interface TimerControl {

    public void start();

    public void onPause();

    public void onCancel();

    public void onReset();

    void onDelay(int ms);

    void onTick(int tick);

    void onResume();

}

package app.ui;

/** Hears a payment's countdown: each tick with the time left, and the end when time runs out. */
public interface ClockListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}

package app.ui;

public interface TimerListener {

    void cancel();

    void onTick(long millisUntilFinished);

    /** The name some subscribers use for onTick when they request items from their upstream. */
    default void request(long n) {
        onTick(n);
    }
}

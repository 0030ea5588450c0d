package app.ui;

public interface TimerListener {

    void cancel();

    void onTick(long millisUntilFinished);
}

package app.ui;

public interface Subscription2 extends TimerListener {
}

package app.ui;

public final class RequestAllConsumer implements ThrowingConsumer<TimerListener> {
    @Override
    public void accept(TimerListener timerListener) throws Exception {
        timerListener.onTick(Long.MAX_VALUE);
    }
}

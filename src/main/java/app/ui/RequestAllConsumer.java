/*
 * Requests Long.MAX_VALUE items, which is the conventional way to request an unbounded amount.
 */
package app.ui;

public final class RequestAllConsumer implements ThrowingConsumer<TimerListener> {
    @Override
    public void accept(TimerListener timerListener) throws Exception {
        timerListener.request(Long.MAX_VALUE);
    }
}

/*
 * Passes cancel through to the wrapped inner TimerListener and ignores any request amount, holding
 * the SafeSubscriber7 owner as a field.
 */
package app.ui;

public class CancelForwarder implements TimerListener {
    public final SafeSubscriber7 owner;
    public final TimerListener inner;

    public CancelForwarder(SafeSubscriber7 owner, TimerListener inner) {
        this.owner = owner;
        this.inner = inner;
    }

    @Override
    public void cancel() {
        inner.cancel();
    }

    @Override
    public void request(long n) {}

}

/*
 * Consumer that stores the disposable it receives in a public field; each call overwrites the
 * previous value.
 */
package app.ui;

public final class SubscriptionCapture implements ThrowingConsumer<StateListener2> {
    public StateListener2 captured;

    @Override 
    public void accept(StateListener2 disposable) throws Exception {
        captured = disposable;
    }
}

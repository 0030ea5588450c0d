/*
 * A StateListener2 that ignores dispose and always reports not disposed.
 */
package app.ui;

public final class EmptySubscription2 implements StateListener2 {

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed2() {
        return false;
    }
}

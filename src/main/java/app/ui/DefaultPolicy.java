/*
 * A StateListener2 that always reports itself disposed and ignores dispose calls.
 */
package app.ui;

public final class DefaultPolicy implements StateListener2 {

    @Override
    public boolean isDisposed2() {
        return true;
    }

    @Override
    public void dispose() {
        // no-op
    }
}

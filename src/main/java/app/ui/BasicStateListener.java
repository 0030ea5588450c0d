package app.ui;

/** Marks a scheduled action that has not started yet: it holds nothing to release. */
public final class BasicStateListener implements StateListener2 {

    @Override
    public void dispose() {
        // Nothing has been scheduled, so nothing is released.
    }

    @Override
    public boolean isDisposed2() {
        return false;
    }
}

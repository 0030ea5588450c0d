/*
 * Holds a TimerListener and cancels it when the holder is disposed.
 */
package app.ui;

public final class CancellableDisposable extends ValueDisposable<TimerListener> {

    private static final long serialVersionUID = -707001650852963139L;

    public CancellableDisposable(TimerListener value) {
        super(value);
    }

    @Override
    protected void onDispose(TimerListener value) {
        value.cancel();
    }
}

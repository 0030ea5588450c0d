/*
 * Trims the inherited replay buffer whenever onNext is called.
 */
package app.ui;

public final class CappedSubscriber<T> extends ReplayBuffer8<T> {
    private static final long serialVersionUID = -5898283885385201806L;
    public final int limit;

    public CappedSubscriber(int limit) {
        this.limit = limit;
    }

    @Override
    public void onNext() {
        // Only one entry is removed per call, so a buffer more than one over limit shrinks by one
        // each time.
        if (super.size > this.limit) {
            removeFirst();
        }
    }
}

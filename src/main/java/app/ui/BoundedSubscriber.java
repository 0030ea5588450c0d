/*
 * Keeps a ReplayBuffer6 at maxSize items: evictOverflow drops the head entry whenever size is
 * greater than maxSize.
 */
package app.ui;

public final class BoundedSubscriber<T> extends ReplayBuffer6<T> {

    private static final long VERSION_ID = -5898283885385201806L;
    public final int maxSize;
    public BoundedSubscriber(int limit) {
        this.maxSize = limit;
    }

    @Override
    public void evictOverflow() {
        if (size > maxSize) {
            dropHead();
        }
    }
}

package app.ui;

public interface SubscriptionState {
    boolean isActive(StateListener2 StateListener2);

    boolean isDisposed(StateListener2 StateListener2);

    boolean isPaused(StateListener2 StateListener2);

    /** The name some operators use for isPaused, which adds the resource to the container. */
    default boolean add(StateListener2 resource) {
        return isPaused(resource);
    }
}

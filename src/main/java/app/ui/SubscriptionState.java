package app.ui;

public interface SubscriptionState {
    boolean isActive(StateListener2 StateListener2);

    boolean isDisposed(StateListener2 StateListener2);

    boolean isPaused(StateListener2 StateListener2);
}

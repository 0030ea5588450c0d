package app.ui;

public interface EventMarker2 {
    // intentionally empty
}

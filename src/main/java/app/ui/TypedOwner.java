package app.ui;

/**
 * What a TypedValue2 result is about; its status tells the screens how to react.
 */
public interface TypedOwner {
    int getStatus();
}

package app.ui;

/**
 * View contract with two calls: onLoading when work begins and onFinished when it ends.
 */
public interface ViewLifecycle {
    void onLoading();

    void onFinished();
}

package app.ui;

/** Told when a {@link PageLoader2} step is over: 0 when it went through, 1 when it failed. */
public interface PageLoadCallback {
    void onLoaded(StoragePaths entry, int code);
}

package app.ui;

/** Presenter of the hybrid (web) screen, SessionPresenter6, driven by HybridActivity. */
public interface Startable2 {
    void start();

    void onStop();

    void setActive(boolean active);
}

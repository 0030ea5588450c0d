package app.ui;

/** Marks the views that take server answers; the answers arrive through BrowserCallback. */
public interface BaseView2 {
}

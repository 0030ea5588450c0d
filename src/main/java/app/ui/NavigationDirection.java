package app.ui;

/** Which way the page navigation's arrow buttons move. */
public enum NavigationDirection {
    PREVIOUS,
    NEXT
}

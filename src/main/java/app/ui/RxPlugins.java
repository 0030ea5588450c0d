package app.ui;

/** The name some operators use for ErrorReporter2. */
public final class RxPlugins extends ErrorReporter2 {

    private RxPlugins() {
    }
}

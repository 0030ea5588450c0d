package app.ui;

/** The name some operators use for ErrorReporter2. */
public final class RxJavaPlugins extends ErrorReporter2 {

    private RxJavaPlugins() {
    }
}

package app.ui;

/** The name some operators use for ErrorReporter2. */
public final class AssemblyHooks extends ErrorReporter2 {

    private AssemblyHooks() {
    }
}

package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposableChecks extends DisposableHelper {

    private DisposableChecks() {
    }
}

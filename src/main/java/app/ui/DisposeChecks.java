package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposeChecks extends DisposableHelper {

    private DisposeChecks() {
    }
}

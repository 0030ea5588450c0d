package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposalChecks extends DisposableHelper {

    private DisposalChecks() {
    }
}

package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposalUtil extends DisposableHelper {

    private DisposalUtil() {
    }
}

package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposableSupport extends DisposableHelper {

    private DisposableSupport() {
    }
}

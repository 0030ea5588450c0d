package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposableUtil extends DisposableHelper {

    private DisposableUtil() {
    }
}

package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposeUtil extends DisposableHelper {

    private DisposeUtil() {
    }
}

package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposeUtils extends DisposableHelper {

    private DisposeUtils() {
    }
}

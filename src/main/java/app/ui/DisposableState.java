package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposableState extends DisposableHelper {

    private DisposableState() {
    }
}

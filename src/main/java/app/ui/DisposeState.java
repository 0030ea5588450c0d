package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposeState extends DisposableHelper {

    private DisposeState() {
    }
}

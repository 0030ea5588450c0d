package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposableRefs extends DisposableHelper {

    private DisposableRefs() {
    }
}

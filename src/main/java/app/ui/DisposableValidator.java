package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposableValidator extends DisposableHelper {

    private DisposableValidator() {
    }
}

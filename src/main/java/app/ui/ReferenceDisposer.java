package app.ui;

/** The name some operators use for DisposableHelper. */
public final class ReferenceDisposer extends DisposableHelper {

    private ReferenceDisposer() {
    }
}

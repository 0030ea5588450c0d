package app.ui;

/** The name some operators use for DisposableHelper. */
public final class UpstreamValidator extends DisposableHelper {

    private UpstreamValidator() {
    }
}

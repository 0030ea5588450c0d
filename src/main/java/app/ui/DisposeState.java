package app.ui;

/** The name some operators use for DisposableHelper. */
public final class DisposeState extends DisposableHelper {

    public static final Disposable disposedMarker = DISPOSED;

    private DisposeState() {
    }
}

package app.ui;

/** The name some operators use for DisposableHelper. */
public final class TimerDisposal extends DisposableHelper {

    private TimerDisposal() {
    }
}

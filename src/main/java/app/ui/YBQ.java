package app.ui;

/** The short name some operators still use for DisposableHelper. */
public final class YBQ extends DisposableHelper {

    private YBQ() {
    }
}

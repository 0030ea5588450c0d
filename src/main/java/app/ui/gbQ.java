package app.ui;

/** The short name some operators still use for FatalErrors. */
public final class gbQ extends FatalErrors {

    private gbQ() {
    }
}

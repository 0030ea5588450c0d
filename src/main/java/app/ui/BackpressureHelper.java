package app.ui;

/** The name some operators use for SaturatingMath. */
public final class BackpressureHelper extends SaturatingMath {

    private BackpressureHelper() {
    }
}

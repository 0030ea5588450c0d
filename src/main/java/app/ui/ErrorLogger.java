package app.ui;

/** The name some operators use for FatalErrors. */
public final class ErrorLogger extends FatalErrors {

    private ErrorLogger() {
    }

    public static void log(Exception error) {
        LogUtil.reportException(error);
    }
}

package app.ui;

/** Holds the scheduler for blocking work (I/O), created when first asked for. */
public final class Defaults6 {
    public static final TimedExecutor DEFAULT_FACTORY = new ConnectionPool();

    private Defaults6() {
    }
}

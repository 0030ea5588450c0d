package app.ui;

/** Receives the outcome of an options request sent through the session: a transfer to run, or the finish. */
public abstract class OptionsBase {
    public abstract void execute(String reference, ConfigSource source, String label, String detail);

    public abstract void finish(boolean success, ConfigSource source);
}

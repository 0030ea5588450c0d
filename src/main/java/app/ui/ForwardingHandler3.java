package app.ui;

/** Passes the outcome of a passcode request on to the listener that asked for it. */
public class ForwardingHandler3 extends OptionsBase {
    public final SessionManager4 manager;
    public final AccountActions listener;

    public ForwardingHandler3(SessionManager4 manager, AccountActions listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void execute(String reference, ConfigSource source, String label, String detail) {
        this.listener.onFailed(label, SessionManager4.buildResult(this.manager, reference, label, source, detail));
    }

    @Override
    public void finish(boolean success, ConfigSource source) {
        this.listener.onCompleted(SessionManager4.newStatusResult(this.manager, getTitle(), success, (short) 0, source));
    }
}

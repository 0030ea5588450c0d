/*
 * Ties an ApiClient2 to a SessionHandler3 and registers itself as the session's listener in its
 * constructor. Cancel always closes the session, end either resets or closes it depending on the
 * constructor flag, and start flushes the session before setting the client's flag.
 */
package app.ui;

public class SessionHolder extends ActionHandler3 implements ResultType {
    private ApiClient2 owner;
    private SessionHandler3 session;
    private boolean closeOnStop;

    public SessionHolder(ApiClient2 owner, SessionHandler3 session, boolean closeWhenDone) {
        super(owner, session);
        this.owner = owner;
        this.session = session;
        this.session.setListener(this);
        closeOnStop = closeWhenDone;
    }

    @Override
    public void onCancel() {
        (this.session).close();
    }

    @Override
    public void onEnd() {
        // When closeWhenDone is true, the session's state is reset instead of the session being
        // closed.
        if (closeOnStop) {
            (this.session).resetState();
        } else {
            (this.session).close();
        }
    }

    @Override
    public void start() {
        (this.session).flush();
        owner.setFlag(true);
    }
}

/*
 * Presenter that, when started, shows a wait dialog through its listener and asks the session
 * manager to resolve. The result is routed back to this instance through a CallbackForwarder. The
 * constructor registers the presenter with its listener, and static accessors expose the cached
 * account list and the listener.
 */
package app.ui;

public class BoundStarter extends ActionHandler3 implements RequestHandle {
    private AccountList cachedResult;
    private SessionManager ctx;
    private SessionListener8 listener;

    public BoundStarter(SessionManager resolver, SessionListener8 listener) {
        super(resolver, listener);
        this.ctx = resolver;
        this.listener = listener;
        listener.attachPresenter(this);
    }

    public static AccountList getCachedResult(BoundStarter starter) { return starter.cachedResult; }
    public static AccountList setCachedResult(BoundStarter starter, AccountList result) { return starter.cachedResult = result; }
    public static SessionListener8 getListener(BoundStarter starter) { return starter.listener; }

    private void requestAuth() {
        listener.showWaitDialog();
        // The wait dialog is shown before the request goes out, so it is visible while
        // resolveAndNotify runs.
        ctx.resolveAndNotify(true, new CallbackForwarder(this));
    }

    @Override
    public void start() { requestAuth(); }
}

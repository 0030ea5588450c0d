/*
 * Registers itself with its ResultView2 when constructed. start sets a boolean attribute to true
 * in the RequestService, reads back a stored string, shows the first account's category with that
 * string when the account list exists, and always calls showError. stop shows the whole account
 * list.
 */
package app.ui;

public class SessionStarter
extends ActionHandler3
implements Startable16 {
    private RequestService store;
    private ResultView2 view;
    private AccountList session;
    private String storedValue;

    public SessionStarter(RequestService store, ResultView2 view, AccountList session) {
        super(store, view);
        this.store = store;
        this.view = view;
        this.session = session;
        view.onSuccess(this);
    }

    @Override
    public void stop() {
        this.view.showResult(this.session);
    }

    @Override
    public void start() {
        RequestService requestService = this.store;
        Boolean bl = true;
        requestService.setAttribute(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x3ac), (short) (SeedGenerator2.nextInt() ^ 0x1979)), bl);
        this.storedValue = (String) this.store.getAttribute(StringDecryptor.decryptRotate("", (short) (RandomSource2.nextRandomInt() ^ 0x79e5)));
        // A null session or null account list skips only the message; an empty list throws
        // IndexOutOfBoundsException at get(0).
        if (!(this.session == null || this.session.getAccounts() == null)) {
            this.view.showMessage(this.session.getAccounts().get(0).getCategory(), this.storedValue);
        }
        // Runs whether or not a message was shown.
        this.view.showError();
    }
}

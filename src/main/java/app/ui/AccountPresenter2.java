/*
 * Presenter that registers itself on the account view when constructed; start shows progress, then
 * hands the session account's message to the view's error display.
 */
package app.ui;

public class AccountPresenter2 extends ActionHandler3 implements Startable6 {

    private Session session;
    private AccountView3 view;
    

    public AccountPresenter2(Session interactor, AccountView3 view) {
        super(interactor, view);
        this.session = interactor;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showProgress();
        String phone = session.getAccount().getMessage();
        view.showError(phone);
    }
}

/*
 * Presenter that ties a ConfigLoader3 to a TransactionView, and the constructor registers it with
 * the view. search opens a link on the view and asks the loader to load the account number,
 * passing a ForwardingCallback4 that holds this presenter and the number. showTitle routes
 * straight into search. start reads a limit from a ProfileSettings2 attribute, sets up the view
 * and then shows the stored query as the title.
 */
package app.ui;

public class SearchPresenter extends ActionHandler3 implements PresenterView4 {
    private TransactionView view;
    private ConfigLoader3 api;
    private String query;

    public SearchPresenter(ConfigLoader3 api, TransactionView view, String query) {
        super(api, view);
        this.view = view;
        this.api = api;
        this.query = query;
        view.onSuccess(this);
    }

    public static TransactionView getTransactionView(SearchPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void showError(String error) {
        view.setTitle(error);
    }

    @Override
    public void hideKeyboard() {
        view.onLoading();
    }

    public void search(String accountNumber) {
        view.openLink();
        api.load(accountNumber, new ForwardingCallback4(this, accountNumber));
    }

    @Override
    public void showEmpty() {
       // Clears the input when the loader reports an empty value for the computed key; otherwise
       // it hides the keyboard.
       if(api.isEmptyValue(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xfffff633)))) view.clearInput();
        else view.hideKeyboard();
    }

    @Override
    public void showTitle(String userName) {
        this.search(userName);
    }

    @Override
    public void showProgress() {
        view.showDialog();
    }

    @Override
    public void start() {
        // The attribute is cast to ProfileSettings2 without a check, so an attribute of another
        // type fails here before any view call.
        int limit = ((ProfileSettings2) api.getAttribute(StringDecryptor.decryptXorMix("", (short)(RandomSource2.nextRandomInt() ^ 0xa99)))).getLimit();
        view.showFinished();
        view.disableButton();
        view.setMessageLimit(limit);
        this.showError(query);
    }

    @Override
    public void showMessage(String data) {
        // Data that isBlank accepts re-enables the button; any other data is shown as an error.
        if(AppUtils2.isBlank(data)) view.enableButton();
        else view.showError(data);
     }

    @Override
    public void hideProgress() {
        view.showHint();
    }

    public static TransactionView getView(SearchPresenter owner) {
        return owner.view;
    }
}

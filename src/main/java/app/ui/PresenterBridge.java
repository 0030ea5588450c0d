/*
 * Routes callbacks to a VerificationPresenter2. A card list goes straight to the presenter's view,
 * and keyed results go to handleResult.
 */
package app.ui;

public class PresenterBridge implements ResultCallback2 {

    public final VerificationPresenter2 owner;

    public PresenterBridge(VerificationPresenter2 presenter) {
        this.owner = presenter;
    }

    @Override
    public void onResponse(AccountList cards) {
        // onLoading is called before showResult, and the view is fetched again for each call.
        VerificationPresenter2.getView(owner).onLoading();
        VerificationPresenter2.getView(owner).showResult(cards);
    }

    @Override
    public void onData(String key, ResultWrapper result) {
        owner.handleResult(key, result);
    }
}

/*
 * Presenter for the options screen, built on the shared authenticated flow presenter and attached
 * as soon as it is built. start records tracking events, shows the flow's options and marks the
 * step completed. Account selection is stored in the flow before the router caches it.
 */
package app.ui;

public class DetailScreenPresenter extends BaseAuthPresenter<OptionsView> implements UiListener {


    public DetailScreenPresenter(ApiSession session, OptionsView optionsView) {
        super(session, optionsView);
        attachPresenter();
    }

    @Override
    public void showProgress() {
        view.showLoading();
    }

    @Override
    public void showResult(AccountDetail account) {
        // The account is stored in the flow before the request is cached, so the cached request
        // includes the selection. retryPending is then set.
        UserHelper.setSelectedAccount(currentFlow, account);
        router.cacheRequest(currentFlow);
        retryPending = true;
        // A linked account just hides the loading indicator; any other account refreshes the view.
        if (UserHelper.isLinked(currentFlow)) {
            view.hideLoading();
        } else {
            view.refresh();
        }
    }

    @Override
    public void hideProgress() {
    }

    // Continues with the account the user picked, as the other flow steps do.
    @Override
    public void showDialog() {
        view.setRepeat(true);
        navigateToStep(UserHelper.getPrimaryNumber(currentFlow));
    }

    @Override
    public void onBackPressed() {
        view.trackSelection(currentFlow.getSelection());
    }

    @Override
    public void start() {
        view.trackReplay();
        view.trackComplete();
        view.showOptions(currentFlow.getOptions());
        markCompleted();
    }
}

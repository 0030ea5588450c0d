/*
 * Presenter for a BranchView. On start it sets the screen title from the selected account and
 * shows either the single-account state or the count of other active accounts. showDialog puts the
 * view into loading and navigates with the names joined from currentFlow. Back presses go straight
 * to the view.
 */
package app.ui;

public class MultiStepScreen extends BaseAuthPresenter<BranchView> implements NavigationHost {

    private final int stepCount = 1;

    public MultiStepScreen(ApiSession context, BranchView view) {
        super(context, view);

        attachPresenter();
    }

    private void adjustBackStack() {
        int activeOptions = UserHelper.getActiveAccounts(currentFlow).size();

        // Three active accounts lead to showOtherAccounts(2), and zero active accounts also take
        // this branch and pass -1.
        if (activeOptions == 1) {
            view.showSingleAccount();
        } else {
            view.showOtherAccounts(activeOptions - 1);
        }
    }

    private void showScreenTitle() {
        AccountDetail mCurrentOption = UserHelper.findSelectedAccount(currentFlow);

        view.setScreenTitle(UserHelper.formatAccount(mCurrentOption));
    }

    @Override
    public void showDialog() {
        view.setLoading(true);

        navigateToStep(UserHelper.joinNames(currentFlow));
    }

    @Override
    public void onBackPressed() {
        view.navigateBack();
    }

    @Override
    public void start() {
        // super.start runs first so the base presenter is started before the view is populated.
        super.start();
        // the screen binds its views here, as it does for the other open-banking presenters
        view.trackReplay();
        showScreenTitle();
        adjustBackStack();
        // retryPending is set only after the title and account views have been filled.
        retryPending = true;
    }

}

/*
 * Shows one account's details through the inherited view. The constructor takes the first account
 * from the inherited currentFlow and then attaches the presenter. start() sends the status text,
 * the account category, the formatted name, the phone input and the status text again, each to a
 * different view report method. showDialog turns repeat on and navigates to the account's
 * reference step. Status updates go straight to the view in local mode and to the parent presenter
 * otherwise.
 */
package app.ui;

public class AccountPresenter extends BaseAuthPresenter<Reporter> implements NavigationHost {
    private final boolean hasLocalMode;
    private final AccountDetail model;

    public AccountPresenter(ApiSession session, Reporter reporter, boolean localMode) {
        super(session, reporter);
        this.hasLocalMode = localMode;
        // Reads from the currentFlow that the superclass constructor has already set up, and
        // assigns the final model once.
        model = UserHelper.getFirstAccount(super.currentFlow);
        attachPresenter();
    }

    private void showName() {
        String name = UserHelper.formatAccount(model);
        view.reportWarning(name);
    }

    private void showStatus() {
        view.reportInfo(super.currentFlow.getStatusText());
    }

    private void showPhone() {
        String phone = super.currentFlow.getInputText();
        // A blank phone input clears the view instead of reporting anything. Otherwise the input
        // is reformatted from one DateFormatter2.formats pattern to another before it is reported.
        if (AppUtils2.isBlank(phone)) {
            view.flush();
        } else {
            phone = new DateFormatter2().formatDateTime(
                    DateFormatter2.formats[11], DateFormatter2.formats[10], phone);
            view.reportDebug(phone);
        }
    }

    private void showCode() {
        view.reportError(super.currentFlow.getStatusText());
    }

    private void showCount() {
        view.reportTrace(model.getCategory());
    }

    @Override
    public void showDialog() {
        view.setRepeat(true);
        navigateToStep(model.getReference());
    }

    @Override
    public void onStatus(String status) {
        // In local mode the status goes directly to the view, and repeat is switched off again
        // after showDialog set it. Otherwise the base presenter handles the status.
        if (hasLocalMode) {
            view.setRepeat(false);
            view.reportEvent(status);
        } else {
            super.onStatus(status);
        }
    }

    @Override
    public void onBackPressed() {
        view.trackSelection(super.currentFlow.getStatusText());
    }

    @Override
    public void start() {
        view.trackReplay();
        showCode();
        showCount();
        showName();
        showPhone();
        showStatus();
    }

}

/*
 * Presenter that validates a category name typed into a DigitalUnlockView and saves it through
 * TokenStore. The constructor registers itself with the view through onSuccess. showMessage checks
 * hasPermission and then calls showDialog, which rejects a name that matches an existing category
 * before calling saveCredentials with a ConfirmCallback. pause and stop map to the view's
 * showProgress and onLoading.
 */
package app.ui;

public class InputValidationPresenter2 extends ActionHandler3 implements SessionCallbacks{

    private DigitalUnlockView view;
    private TokenStore model;

    public InputValidationPresenter2(TokenStore model, DigitalUnlockView view) {
        super(model, view);
        this.view = view;
        this.model = model;
        this.view.onSuccess(this);
    }

    public static DigitalUnlockView viewOf(InputValidationPresenter2 presenter) {
        return presenter.view;
    }

    public static TokenStore modelOf(InputValidationPresenter2 presenter) {
        return presenter.model;
    }

    /**
     * A blank title calls showSuccess and returns false, and a single character calls
     * showConfirmation and returns false; for example, "a" fails and "ab" passes.
     */
    @Override
    public boolean hasPermission(String title) {
        if (AppUtils2.isBlank(title)) {
            view.showSuccess();
            return false;
        } else if (!AppUtils2.isBlank(title) && title.length() < 2) {
            view.showConfirmation();
            return false;

        }
        return true;
    }

    /**
     * Runs the same checks and view calls as hasPermission.
     */
    @Override
    public boolean isReady(String title) {
        if (AppUtils2.isBlank(title)) {
            view.showSuccess();
            return false;
        } else if (!AppUtils2.isBlank(title) && title.length() < 2) {
            view.showConfirmation();
            return false;

        }
        return true;
    }

    /**
     * Enables unlock for any non-blank title, so a one-character title enables the button even
     * though hasPermission would then reject it.
     */
    @Override
    public void setTitle(String title) {
        if (!AppUtils2.isBlank(title) && title.length() >= 1) {
            view.setUnlockEnabled(true);
        } else {
            view.setUnlockEnabled(false);
        }
    }

    @Override
    public void pause() {
        view.showProgress();

    }

    @Override
    public void stop() {
        view.onLoading();

    }

    @Override
    public void start() {

    }

    @Override
    public void showDialog(String title, String message) {
        view.updateUnlockButton();

        // Existing categories come from a model attribute and are compared ignoring case; for
        // example, "Rent" matches an existing "rent", which resets the button and disables unlock.
        AccountList items = (AccountList) model.getAttribute(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x7008)));
        for (AccountDetail i : items.getItems()) {
            //            this category already exists
            if (i.getCategory().equalsIgnoreCase(title)) {
                view.showRetry();
                view.updateUnlockButton();
                view.setUnlockEnabled(false);
                return;
            }
        }

        // Reached only when no existing category matched.
        model.saveCredentials(title, message, new ConfirmCallback(this, title));
    }

    @Override
    public void showMessage(String title, String message) {
        if(hasPermission(title)) {
            showDialog(title, message);
        }
    }

    public static TokenStore getModel(InputValidationPresenter2 owner) {
        return owner.model;
    }

    public static DigitalUnlockView getView(InputValidationPresenter2 owner) {
        return owner.view;
    }
}

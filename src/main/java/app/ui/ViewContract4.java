/*
 * Defines the view side of an account-list screen: progress and loading indicators, input
 * clearing, errors, an editor that opens and closes, and the option list. The default methods map
 * alternate call names onto these, so an implementer writes only the abstract methods.
 */
package app.ui;

public interface ViewContract4 extends ResultCallback25<SessionController3> {
    void showProgress();

    void hideProgress();

    void clearInput();

    void showError();

    void showOptions(AccountList accounts, boolean canAdd, boolean secondOption, boolean thirdOption, String label, boolean fourthOption, AccountDetail selectedAccount);

    void refreshList();

    void openEditor();

    void closeEditor();

    void showEmptyState();

    void setButtonStates(boolean enableSave, boolean enableDelete);

    void setLoading(boolean loading);

    void finish2();

    void hideLoading();

    // The wallet screen answers the pocket check under these names too.
    default void showBasicOptions(boolean primaryEnabled, boolean selected) {
        // primaryEnabled becomes enableSave and selected becomes enableDelete.
        setButtonStates(primaryEnabled, selected);
    }

    default void showAccountOptions(AccountList accounts, boolean canAdd, boolean secondOption, boolean thirdOption, String label, boolean fourthOption, AccountDetail selectedAccount) {
        // Forwards all seven arguments in the same order.
        showOptions(accounts, canAdd, secondOption, thirdOption, label, fourthOption, selectedAccount);
    }

    // A pocket with no amount yet: the user goes home.
    default void showAmountMissing() {
        // Only shows the progress indicator.
        showProgress();
    }

    default void hide() {
        // Forwards to hideLoading, not hideProgress.
        hideLoading();
    }
}

package app.ui;

import java.util.List;

/**
 * What the funds transfer presenter ({@link TransferPresenter}) and its callbacks ask of the screen:
 * the list of saved transfers, the payee being entered, and the checks before a transfer goes out.
 */
public interface FundsTransferView extends ResultCallback25<PreviewView> {
    void showProgress();

    void hideProgress();

    void hideLoading();

    void showContent();

    void showEmptyState();

    void showItems(List<RequestBuilder4> items);

    void showSummaryFor(RequestBuilder4 item, boolean enabled);

    void closeScreen();

    void resetView();

    void refresh();

    // True when the screen stops the flow itself (the security check is not set up as it needs).
    boolean isBlocked(boolean pinSet);

    boolean canProceed();

    void showRequiredPrompt();

    void showRegisterPrompt();

    void setVerifyVisible(boolean visible);

    void selectAccount(String target);

    void showMessage(String message);

    // The payee as entered, when it is an alias rather than a number.
    void showAlias(String alias);

    void showPayee(String name, String detail, String payee);

    void cancelRequest(String reference);

    void showRetryDialog();

    void showMaxRetries();

    void showSuccess();

    void showFailure();

    void showVerified();

    void showError(ProfileSettings3 account);

    void showErrorMessage(String message);

    void showGenericError();

    void onLookupComplete(boolean missing);

    void showLookupFailed();

    void showNoneRemaining();

    void showRemaining(boolean verifyRequired);

    void onCountsLoaded();

    // The security check's answers (see PinResultHandler).
    void showRetryPrompt();

    void showLockedMessage();

    void showTimeoutMessage();

    void showSuccessScreen();
}

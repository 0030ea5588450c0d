/*
 * Declares the screen operations a presenter can drive on an accounts screen: a loader, error,
 * info, warning and plain messages, a list of AccountDetail items, title and subtitle text, and
 * hint, banner, label and success fields, plus the ResultCallback25 contract typed to Lifecycle6.
 */
package app.ui;

import java.util.List;

public interface AccountsView extends ResultCallback25<Lifecycle6> {
    void showLoader();

    void showError(String message);

    /**
     * Receives the complete list to display, as opposed to the single-string setters around it.
     */
    void showItems(List<AccountDetail> items);

    void showInfo(String info);

    void showWarning(String warning);

    void hideLoader();

    void showMessage(String message);

    void refresh();

    void setTitleText(String title);

    void dismissKeyboard();

    void setSubtitleText(String subtitle);

    // The access-details screen (ObTppDetailsActivity) as VerificationTask fills it.
    void showHint(String title);

    void hideBanner();

    void showLabel(String accessDate);

    void showSuccess(String timeRemaining);

    void clearInput();

}

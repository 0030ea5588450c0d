/*
 * Screen contract that a presenter drives. It covers loading, empty, retry and message states,
 * progress and timers, account and payment details, confirmation, success, tutorial, options,
 * dialogs and navigation, and it also receives PlaybackControl2 results through ResultCallback25.
 */
package app.ui;

import java.util.List;

public interface PaymentView3 extends ResultCallback25<PlaybackControl2> {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showMessage(String message);

    void showRetry();

    void showProgress(int progress);

    void showAccount(Album album);

    void showTimer(long duration);

    void hideProgress();

    void showDetails(String title, String artist, String thumbnailUrl);

    void showConfirmation(Album album, PaymentItem paymentItem);

    void showSuccess();

    void showTutorial();

    void showOptions(PaymentItem paymentItem);

    void dismissDialog();

    void clearForm();

    void navigateBack();

    void navigateNext();

    void showRange(int fromIndex, int toIndex);

    /**
     * Delivers the chosen album and payment item together with the available services and the
     * checkbox state in a single call.
     */
    void showPayments(Album album, PaymentItem paymentItem, List<ServiceInfo> serviceInfos, boolean isCheckBoxChecked);

    void showAccounts(List<ServiceInfo> serviceInfoList);
}

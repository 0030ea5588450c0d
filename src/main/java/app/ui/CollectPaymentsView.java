package app.ui;

import java.math.BigDecimal;

/**
 * The collect-payments screen as its presenter (TransferAmountPresenter) sees it: an amount step,
 * a review step and a progress step in one flipper.
 */
public interface CollectPaymentsView extends ResultCallback25<TradeOperations> {

    void setupToolbar();

    void findViews();

    void bindListeners();

    void loadAnimationsAndStart();

    void setAmountLimits(BigDecimal minimum, BigDecimal maximum);

    void updateAmountLimits(BigDecimal minimum, BigDecimal maximum);

    void refreshRecipient();

    void showNameWithDefaultAvatar();

    void showDefaultAvatar();

    void showAvatars();

    void hideAvatars();

    void setAmountTextAndCursor(String text, int cursorPosition);

    void validateAmount();

    void submitPayment();

    void setReviewButtonEnabled(boolean enabled);

    void showReviewButton();

    void hideReviewButton();

    void showValidAmountState();

    void showErrorState();

    void showAmountTooLargeError();

    void showAmountTooSmallError();

    void showInsufficientBalance(BigDecimal amount);

    void setTopUpAction(BigDecimal amount);

    void showTopUpButton();

    void hideTopUpButton();

    void requestTopUp(BigDecimal amount);

    void requestTopUpAlternate(BigDecimal amount);

    void disableReviewShowProgress();

    void enableReviewHideProgress();

    void showPaymentDetails(SessionConfig2 paymentConfirmation);

    void showEditState();

    void showProgressState();

    void hideProgressEnableConfirm();

    void openNextScreen(String reference);

    void goBack();

    // The presenter drives the screen under these names.

    default void setLimitRange(BigDecimal minimum, BigDecimal maximum) {
        setAmountLimits(minimum, maximum);
    }

    default void setFeeAndTotal(BigDecimal minimum, BigDecimal maximum) {
        updateAmountLimits(minimum, maximum);
    }

    default void showContent() {
        findViews();
    }

    default void showControls() {
        bindListeners();
    }

    default void showStart() {
        loadAnimationsAndStart();
    }

    /** The recipient has no contact name, only the number. */
    default void showSavePrompt() {
        showNameWithDefaultAvatar();
    }

    default void hideSavePrompt() {
        refreshRecipient();
    }

    default void setAmountText(String text, int cursorPosition) {
        setAmountTextAndCursor(text, cursorPosition);
    }

    default void setSubmitEnabled(boolean enabled) {
        setReviewButtonEnabled(enabled);
    }

    default void refreshView() {
        submitPayment();
    }

    default void showValid() {
        showValidAmountState();
    }

    default void clearPreview() {
        showErrorState();
    }

    default void showAboveMax() {
        showAmountTooLargeError();
    }

    default void showBelowMin() {
        showAmountTooSmallError();
    }

    default void hideFee() {
        hideReviewButton();
    }

    default void hideConfirm() {
        hideTopUpButton();
    }

    default void showPreview(BigDecimal amount) {
        showInsufficientBalance(amount);
    }

    default void showConfirm() {
        showTopUpButton();
    }

    default void showFee() {
        hideReviewButton();
    }

    default void showTotal(BigDecimal amount) {
        setTopUpAction(amount);
    }

    default void showIncrease(BigDecimal amount) {
        requestTopUp(amount);
    }

    default void showDecrease(BigDecimal amount) {
        requestTopUpAlternate(amount);
    }

    default void showSubmitting() {
        validateAmount();
    }

    default void showResult(SessionConfig2 paymentConfirmation) {
        showPaymentDetails(paymentConfirmation);
    }

    default void clearStatus() {
        hideAvatars();
    }

    default void resetAfterFailure() {
        enableReviewHideProgress();
    }

    default void showAdded() {
        showProgressState();
    }

    default void resetState() {
        hideProgressEnableConfirm();
    }

    // The confirm request reports its payment reference through ResultCallback36.onFailure.
    default void showFailure(String reference) {
        openNextScreen(reference);
    }

    default void showEmpty() {
        goBack();
    }

    default void showRemoved() {
        showEditState();
    }

    default void refreshList() {
        showAvatars();
    }
}

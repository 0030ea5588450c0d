package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

// The create/edit auto top-up screen as its presenter (StandingOrderPresenter) drives it.
public interface CreateAutoTopupView extends ResultCallback25<ChatListener> {

    void showCreateMode();

    void showEditMode(String amount, String schedule);

    void hideSchedule();

    void setAmountHint(int resId);

    void showThresholdInput();

    String getFormattedString(int resourceId, String value);

    void enableReviewButton();

    void disableReviewButton();

    void showReviewButton();

    void hideReviewButton();

    void showCards(ArrayList<StateHolder> items);

    void showCardList(ArrayList<StateHolder> cards, BigDecimal amount);

    void refreshCards();

    void setAmount(BigDecimal maximum);

    void setThresholdAmount(BigDecimal thresholdAmount);

    void setAmountLimits(BigDecimal minimum, BigDecimal maximum);

    void showInfoDialog(String title, String message);

    void setScheduleText(String value);

    void showProgress();

    void showProgressDialog();

    void showNeedTopUpDialog();

    void openEditActivity(PaymentRecord2 paymentRecord, String amount, boolean showOverrideWarning);

    void confirmRemoveCard(String cardId);

    void finishWithSuccess();

    void showInsufficientFundsDialog(String minimumPayment);

    void showMinimumAmountError(String minimum);

    void showMaximumAmountError(String maximum);

    void hideAmountError();

    void showThresholdEmptyError();

    void showMinimumAmountCardError(String minimum);

    void showMaximumAmountCardError(String maximum);

    void showMinimumThresholdError(String minimum);

    void showMaximumThresholdError(String maximum);

    void hideThresholdError();

    void showEnterAmountError();

    // Names the presenter's service callbacks use.
    default void hideProgress() {
        onLoading();
    }

    default void dismiss() {
        finishWithSuccess();
    }

    default void showError() {
        showNeedTopUpDialog();
    }

    default void showItems(ArrayList<StateHolder> cards, BigDecimal balance) {
        showCardList(cards, balance);
    }
}

package app.ui;

import java.math.BigDecimal;
import java.util.List;

/** The pocket top-up screen as its presenter (PaymentPresenter3) and the presenter's callbacks see it. */
public interface PaymentView8 extends ResultCallback25<PaymentView4> {

    void initView();

    void showProgress();

    void hideProgress();

    void resetContent();

    void showItems(List<StateHolder> items, BigDecimal balance);

    void updateItems(List<StateHolder> items);

    void refreshView();

    void setAmountRange(BigDecimal minAmount, BigDecimal maxAmount);

    void showAmountLimit(BigDecimal maxAmount);

    void setItemType(String type);

    void selectTab(String type);

    void showEmptySelection();

    void openAddItem();

    void displayMessage(String message);

    void clearInput();

    void showInvalidAmount();

    void showMinError(String minAmount);

    void showItemMinError(String minAmount);

    void showMaxError(String maxAmount);

    void showItemMaxError(String maxAmount);

    void showTotal(String total);

    void enableSubmit();

    void disableSubmit();

    void toggleProgress(String type);

    void applyToken(String type);

    void clearPending(String type);

    void showSelectionConflict();

    void showPendingSelection();

    void showLimitExceeded(String hint);

    void showDetails();

    void showDetails(String hint, ProductInfo card, AccountDetail pocket, String message, boolean limitReached);

    void showAccounts(AccountList accounts);

    void finishFlow();
}

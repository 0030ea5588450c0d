package app.ui;

import java.math.BigDecimal;
import java.util.List;

public interface PaymentView4 {

    void clearFields();

    void goBack();

    void hideLoading();

    boolean isValid();

    void setProgress(int percentage);

    void setReference(String reference);

    void showAccounts(List<StateHolder> accounts);

    void showConfirmation();

    void showDescription(String promotionName);

    void showError(String errorMessage);

    void showLoading();

    void showMessage(String message);

    void showRetry();

    void showStatus(int status, boolean principal, String message);

    void showSummary(String name, int payee, BigDecimal amount, boolean isMobile, String reference, AccountDetails2 spendingAccount);

    void showSuccess();

    void start();

    // The screen submits under two names: straight from its button, or once the user has
    // confirmed dropping a card still pending (clear = true).
    default void submitTopUp(String type, int index, BigDecimal amount, boolean clear, String reference, AccountDetails2 request) {
        showSummary(type, index, amount, clear, reference, request);
    }

    default void confirmAmount(String type, int index, BigDecimal amount, boolean clear, String reference, AccountDetails2 request) {
        showSummary(type, index, amount, clear, reference, request);
    }

    // The add-card item was tapped.
    default void onActionClick() {
        showLoading();
    }
}

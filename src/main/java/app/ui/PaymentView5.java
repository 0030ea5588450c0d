/*
 * Declares the screen contract for a payment view: text setters, loading, error, warning and
 * success states, form control, navigation, and display of account lists, items and amounts. It
 * also receives PaymentSummaryView results through ResultCallback25.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface PaymentView5 extends ResultCallback25<PaymentSummaryView>
{
    void setTitleText(String title);
    void setDescriptionText(String description);
    void showMessage(String message);

    void showAccountList(String recipient, String amount, AccountList accountList,
                        boolean showAccountListDialog);
    void showSuccess();
    void showLoading();
    void showError(String message);
    void showWarning(String message);
    void hideLoading();
    void setEnabledState(boolean enabled);
    void hideKeyboard();
    void refreshScreen();

    /**
     * Forwards to refreshScreen, so implementers supply only that method.
     */
    default void refresh() {
        refreshScreen();
    }
    void resetForm();

    // The amount screen's list callback clears the form under this name.
    default void resetView() {
        resetForm();
    }
    void navigateBack();
    void clearFields();
    boolean isFormValid();
    void focusNextField();
    void showItems(ArrayList<StateHolder> items, String currency);

    void showAmounts(BigDecimal balance, BigDecimal payAmount);

}

package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface CreateAutoTopupView extends ResultCallback25<ChatListener> {
    void clearItems();

    void showRecord(PaymentRecord2 invoiceInfo, String customName, boolean mon);

    void setSubTotal(BigDecimal subTotal);

    void setTotals(BigDecimal subTotal, BigDecimal total);

    void hideKeyboard();

    void showItemsWithTotal(ArrayList<StateHolder> LineItems, BigDecimal total);

    void showLoading();

    void showItems(ArrayList<StateHolder> LineItems);

    void showMessage(String message);

    void showCustomerName(String customerName);

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void setTotal(BigDecimal total);

    void setItemCount(int count);

    void showWarning(String warning);

    void showStatus(String status);

    void disableActions();

    void hideLoading();

    void showPair(String title, String message);

    void showPreview();

    void enableActions();

    void hideProgress();

    void showEmptyState();

    void showEditor();

    void showDialog(String title, String errorMessage);

    void dismiss();

    void clearInput();

    void showRetry();

    void closeScreen();

    void hideSummary();

    String formatLabel(int index, String amountTitle);

    void showInfo(String info);

    void showToast(String toastText);

    void showHint(String qty);

    void navigateBack();
}

package app.ui;

import java.math.BigDecimal;

public interface AmountView extends ResultCallback25<TradeOperations> {

    void clearAmount();

    void showAmountError();

    void hideAmountError();

    void setCurrencyEnabled(boolean enabled);

    void showTotal(BigDecimal total);

    void showLimit();

    void hideLimit();

    void showFee(BigDecimal fee);

    void hideFee();

    void enableSubmit();

    void disableSubmit();

    void showSummary(SessionConfig2 summary);

    void showRange(BigDecimal min, BigDecimal max);

    void showKeyboard();

    void hideKeyboard();

    void focusAmount();

    void showProgress();

    void setAmount(BigDecimal amount);

    void hideProgress();

    void showNote();

    void hideNote();

    void showLoading();

    void hideLoading();

    void setCurrency(String currency);

    void showBalance(BigDecimal balance, BigDecimal limit);

    void showMessage(String message, int code);

    void showSuccess();

    void hideSuccess();

    void clearMessage();

    void showConfirm();

    void hideConfirm();

    void setTotal(BigDecimal total);

    void showEmpty();

    void hideEmpty();

    void reset();
}

package app.ui;

import java.math.BigDecimal;

public interface PaymentView11 extends ResultCallback25<MessageView2> {
    void showPrice(BigDecimal price);

    void showPasswordAt(int index, String password);

    void setActionEnabled(boolean enable);

    void hideProgress();

    void showProgress();

    void setProgressVisible(boolean show);

    void selectPosition(int position);

    void showTypedMessage(String type, String text);

    void clearInput();

    String formatText(String str, String str2, String str3, String str4);

    void removePosition(int position);

    void showConfirmation();

    void showTypedError(String type, String text);

    void showPasswordError(int position, String password);

    void showText(String text);

    void closeScreen();

    void showAmountWithTip(BigDecimal amount, BigDecimal tip);

    void showDetails(String str, String str2, String str3, String str4, boolean z);

    void resetView();

    void showTimer(int minutes, int value);

    void showSuccess();

    void showFailure();

    void navigateBack();
}

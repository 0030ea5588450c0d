package app.ui;

import java.util.Hashtable;

public interface ScreenView13
{
    void onPayNowClicked(String title, String message, String positiveText);

    void showTitle(String title);

    void showSuccess();

    void setData(Hashtable dataList);

    void showCard(FormData contactName);

    void showLoading();

    void hideLoading();

    void showDate(int balance, int dayOfMonth, int monthOfYear, String title, String message, boolean isClosable);

    String getPhoneNumber();

    void showError(String error);

    void onFinish();

    void hideKeyboard();

    void openScreen(String title, String message, String type);

    void handleResult(String caller, ResultWrapper message);

    void start();

    void stop();

    void removeImage();

    void onSpeedClicked();

    void onDaysToReceiveClicked();
}

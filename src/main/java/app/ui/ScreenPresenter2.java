/*
 * Callback contract for a screen presenter: loading and visibility toggles, progress and range
 * updates that carry several numeric values, delivery of data, errors and messages, and a
 * configure call that takes reference, country and channel settings.
 */
package app.ui;

public interface ScreenPresenter2 {
     void setRefreshing(boolean loading);
     void onProgressUpdate(int appeal, int accountNumber, int overdraft, long balance, long tag);
     void setVisible(boolean visible);
     void showSummary();
     void onDataLoaded(ValueHolder3 valueHolder3);
     void clearAll();
     void onRefreshed();
     void showError(String error);
     void onResult(boolean showPrompt, String name);
     void onRange(int positionStart, int payeeType, long hideOrShowPayees, long amountDebited);
     void onPause();
     void onStateChanged(boolean flag, String name);
     void start();
     void onMessage(String type);
     void configure(String flag, String name, String referenceFormat, String countryCode, String channel,boolean referenceInfomation);
     void setActive(boolean showBulk);
}

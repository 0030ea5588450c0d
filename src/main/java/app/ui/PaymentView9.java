package app.ui;

public interface PaymentView9 extends ResultCallback25<ScreenView13> {


  void closeScreen();

  boolean isActive();

  void dismissDialog();

  void navigateTo(String route);

  void showToast(String message);

  void showProgress();

  void hideProgress();

  void showSuccess();

  void showRetry();

  void showMessage(String message);

  void showEmptyState();

  void showTransferDetails(ResultWrapper result);

  void showPayeeName(String name, String detail);

  // True when the payment refunds an earlier one: no picture can be added then.
  boolean isRefund();

  void showBanner(String message);

  void showTitle(String title);

  void resetForm();

  void enableSubmit();

  void clearInput();

  void refreshList();

  void showAmount(String amount);

  void finishScreen();

  void hideKeyboard();

  void requestFocus();

  // Kept by every screen (BaseActivity): the progress dialog, a fresh look at the data, the end of the flow.
  void hideLoading();

  void refresh();

  void finishFlow();

  // The preview's answers to the payment calls (ConnectionHandler, SettingsLoader).
  void stopRefreshing();

  void stopProgress();

  void showError(ResultWrapper result);

  void showSummary();
}

package app.ui;

import android.widget.RadioGroup;

import java.util.Date;

public interface ViewContract2 extends MvpView<FormView> {

  void setupToolbar();

  Date getStartDate();

  Date getEndDate();

  RadioGroup getRadioGroup();

  boolean validateAmount(float flothr, int hou);

  void updateHeader();

  void initViews();

  void showEmptyState();

  void setDescription(String obj);

  void setSummary(String obj);

  void refreshList();

  void setWebMode(boolean isLenderedOnWeb);

  void showDetails();

  void showInfo();

  void hideFilters();

  void closeScreen();

  void setAmountText(String obj);

  void showRetry();

  void showDatePicker();

  void hideKeyboard();

  void handleBackPress(boolean isDoublePress);

  void clearSelection();

  void hideEmptyState();

  void scrollToTop();

  String getLabel(int i);

  void setTitleText(String text);

  void navigateBack();

  void showFilters();

  void showProgress();

  void hideLoading();

  void toggleDetails(boolean hide);

  int getSelectedIndex();

  void setSelectionIndex(int i);

  void setStatus(int i);

  void showError(String error);

  void showConfirmation();

  void setEditable(boolean screenName);

  boolean isFormValid();

  void clearInputs();

  void openCalendar();

  void enableSubmit();

  void showSuccess();

  void hideDetails();

  void showWarning(String err);

  void disableSubmit();

  void showLimitError(int error, int dailyLimit);

  void resetForm();
}

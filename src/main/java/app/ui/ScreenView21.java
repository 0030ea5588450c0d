package app.ui;

import android.content.Context;

public interface ScreenView21 extends ResultCallback25<ReaderControls> {

    TransferCallback5 getPresenter();

    Context getContext();

    void refresh();

    void navigateBack();

    void showProgress();

    void hideSpinner();

    void showEmptyState();

    void showError();

    boolean isEnabled();

    void setTitleRes(int authentication_number_title);

    void showToast(String message);

    boolean isVisible();

    void setClickable(boolean b);

    void setHint(String string);

    void setRefreshing(boolean b);

    void showContent();

    void dismissDialog();

    void setEnabledState(boolean b);

    boolean isLoading();

    void showMessage(String message);

    void setChecked(boolean isChecked);

    void setSubtitle(String title);

    void setTextValue(String toString);

    void setColors(int i, int j);

    void showLoading();

    void resetForm();

    void clearInput();

    void hideKeyboard();
}

package app.ui;

import android.app.Activity;
import android.content.Context;

// The account confirmation screen as TermsPresenter drives it.
public interface ScreenView21 extends ResultCallback25<ReaderControls> {
    Context getContext();

    Activity getHostView();

    boolean isEnabled();

    boolean getExtraFlag();

    boolean isTermsAccepted();

    void refresh();

    void navigateBack();

    void showProgress();

    void showSpinner();

    void hideSpinner();

    void showEmptyState();

    void showError();

    void setTitleRes(int titleRes);

    void showToast(String message);

    void setClickable(boolean clickable);

    void setHint(String hint);

    void setRefreshing(boolean refreshing);

    void showContent();

    void dismissDialog();

    void setEnabledState(boolean enabled);

    void showMessage(String message);

    void setChecked(boolean isChecked);

    void setSubtitle(String title);

    void setTextValue(String text);

    void setColors(int textColor, int backgroundColor);

    void showLoading();

    void clearInput();

    void hideKeyboard();
}

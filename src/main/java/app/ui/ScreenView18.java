package app.ui;

// The change-name screen as EditNamePresenter drives it.
public interface ScreenView18 extends ResultCallback25<EditCallbacks> {

    void hideKeyboard();

    void showLoading();

    void setEnabled(Boolean enabled);

    void showTitle(String title);

    void showMessage(String message);

    void showError(String error);

    int getCurrentIndex();

    String getLabel(int index);

    String getHint(int index);

    void showProgress(int index);

    void setStep(int index);

    void setCount(int count);

    void clearInput();

    void setVisible(boolean visible);
}

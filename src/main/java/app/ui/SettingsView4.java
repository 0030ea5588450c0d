package app.ui;

public interface SettingsView4 extends ResultCallback25<OutputView> {

    void hideTitle();

    void showSaving();

    void showTitle(String title);

    void showLoader();

    void showMessage(String message);

    void hideKeyboard();
}

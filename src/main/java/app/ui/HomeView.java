package app.ui;

public interface HomeView extends ResultCallback25<Launchable> {
    void clearInput();

    void hideProgress();

    void showHint();

    void enableSubmit();

    void finishScreen();

    void disableSubmit();

    void showProgress();

    String getLabel(int index);

    void hideKeyboard();

    void showKeyboard();

    void showError();
}

package app.ui;

public interface ViewCallbacks2 extends ResultCallback25<Controller3> {
    void dismissDialog();

    void finishScreen();

    String getString(int i);

    void hideProgress();

    void openScreen();

    void refreshView();

    void showConfirm(String str, String str2, String str3);

    void showError(String str);

    void showProgress();

    void showToast(String str);

    // The presenter hands itself to its view under this name too.
    default void accept(Controller3 presenter) {
        setPresenter(presenter);
    }
}

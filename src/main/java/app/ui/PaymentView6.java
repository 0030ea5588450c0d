package app.ui;

public interface PaymentView6 extends MvpView<PresenterView5> {

    void showSuccess();

    void dismissDialog();

    void hideKeyboard();

    void applyFilter(Filter2 filterTag2);

    void showDetails();

    void clearInput();

    void showError();
}

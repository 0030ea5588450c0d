package app.ui;

public interface ScreenView5 extends MvpView<Startable15> {

    void showDetails(String title, String artistName, String type, String imageUrl, String price);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();

    void showContent();

    void setEnabled(boolean lowBalance);

    String formatLabel(int resId, String value);
}

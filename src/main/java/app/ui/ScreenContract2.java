package app.ui;

public interface ScreenContract2 extends Marker19 {

    void hideProgress();

    void showError(int message);

    void onRetry();

    void dismissDialog();

    void start();

    void showProgress();

}

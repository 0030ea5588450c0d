package app.ui;

public interface LoadingCallback extends ResultCallback25<NetworkCallback>{
    void showLoading();
    void dismissLoading();
    void loadPage();
    void setupViews();
    void showTitle(String title);
}

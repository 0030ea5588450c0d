package app.ui;

public interface ListenerEvent {
    public void showProgress();

    public void hideProgress();

    public void showErrorCode(int code);

    public void showMessage(String message);

    public void onBackPressed();

    public void setStatus(int res);

    public void setTitle(String title);

    public void start();
}

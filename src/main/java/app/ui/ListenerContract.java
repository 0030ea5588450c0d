package app.ui;

public interface ListenerContract extends ResultCallback25<ServiceLifecycle> {

    public void showLoading();

    public void hideLoading();

    public void showError();

    public void showSuccess();

    public void showDetails();

    public void closeScreen();

    public void refreshScreen();

    public void retryAction();


}

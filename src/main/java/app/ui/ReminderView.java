package app.ui;

public interface ReminderView extends ResultCallback25<LifecycleListener2>
{
    void showError();
    void showEmpty();
    void hideProgress();
    void onRetry();
    void showContent();
    void dismiss();
}

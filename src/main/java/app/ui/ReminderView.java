package app.ui;

public interface ReminderView extends ResultCallback25<LifecycleListener2>
{
    void showError();
    void showEmpty();
    void hideProgress();
    void onRetry();
    void showContent();
    void dismiss();

    /** The presenter hands itself to the view under this name. */
    default void addLifecycleListener(LifecycleListener2 presenter) {
        setPresenter(presenter);
    }
}

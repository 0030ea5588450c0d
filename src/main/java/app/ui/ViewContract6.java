package app.ui;

// The manage-pocket screen as its presenter (ViewLifecycleObserver) drives it.
public interface ViewContract6 extends ResultCallback25<Startable14> {

    void showLoading();

    void hideLoading();

    // The presenter hands itself over under this name.
    default void attach(Startable14 presenter) {
        setPresenter(presenter);
    }
}

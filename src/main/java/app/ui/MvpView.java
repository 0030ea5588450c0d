package app.ui;

// Views of ActionHandler3 presenters: the presenter also reports loading and failures through ResultCallback25.
public interface MvpView<T> extends ResultCallback25<T> {
    void attachPresenter(T presenter);

    // Presenters hand themselves to their view under these names as well.
    @Override
    default void setPresenter(T presenter) {
        attachPresenter(presenter);
    }

    @Override
    default void onSuccess(T presenter) {
        attachPresenter(presenter);
    }
}

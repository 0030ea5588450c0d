package app.ui;

public interface MvpView<T> {
    void attachPresenter(T presenter);

    // Presenters hand themselves to their view under these names as well.
    default void setPresenter(T presenter) {
        attachPresenter(presenter);
    }

    default void onSuccess(T presenter) {
        attachPresenter(presenter);
    }
}

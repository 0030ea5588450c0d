package app.ui;

public interface MvpView<T> {
    void attachPresenter(T presenter);
}

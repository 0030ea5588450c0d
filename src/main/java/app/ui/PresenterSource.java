package app.ui;

public interface PresenterSource<T> {

    ObservableSource2<T> createPresenter();
}

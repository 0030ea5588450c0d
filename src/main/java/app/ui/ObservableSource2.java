package app.ui;

public interface ObservableSource2<T> extends Publisher2<T> {
}

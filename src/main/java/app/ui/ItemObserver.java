package app.ui;

/** The name some Observable operators give the Observer they pass values on to. */
public interface ItemObserver<T> extends Observer<T> {
}

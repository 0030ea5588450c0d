package app.ui;

public abstract class AbstractObservable<T> extends Observable3<T> {
}

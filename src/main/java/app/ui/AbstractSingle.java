package app.ui;

public abstract class AbstractSingle<T> extends Observable2<T> {
}

package app.ui;

public interface ObservableList<T> {

    void addObserver(SubscriberDisposable<T> observer);

    void removeObserver(Object observer);

    void add(T value);

    boolean compareAndSet(Object expect, Object update);

    Object get();

    T getValue();

    T[] toArray(T[] a);

    int size();
}

/*
 * Container of T values with a tag and observers, readable as one value, as an array or as a size.
 */
package app.ui;

public interface ValueList<T> {
    void setTag(Object tag);

    void add(T value);

    Object get();

    T getValue();

    T[] toArray(T[] array);

    void addObserver(SubscriberEntry<T> receiver);

    int size();
}

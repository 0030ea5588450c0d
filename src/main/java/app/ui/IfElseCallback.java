package app.ui;

// A yes/no (or other single) answer handed back by an asynchronous task.
public interface IfElseCallback<T> {
    void onValue(T value);
}

package app.ui;

/** A read-only property without receiver. */
public interface ScopeHelper extends ReflectedCallable {
    Object get();

    /** The call form of get. */
    Object invoke();

    /** The getter. */
    PropertyGetter getFirst();

    /** The value the property delegates to. */
    Object getSecond();
}

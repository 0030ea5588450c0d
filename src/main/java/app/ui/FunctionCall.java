package app.ui;

/** A mutable property without receiver. */
public interface FunctionCall extends SlotRef {
    Object get();

    void set(Object value);

    /** The call form of get. */
    Object invoke();

    CallInput getInput();

    CallOutput getOutput();

    /** The value the property delegates to. */
    Object getMetadata();
}

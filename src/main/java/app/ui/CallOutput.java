package app.ui;

/** The setter of a property without receiver. */
public interface CallOutput extends Target {
    /** The name the properties call invoke2 by with the new value. */
    default Object callWith(Object value) {
        return invoke2(value);
    }
}

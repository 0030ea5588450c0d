package app.ui;

/** The getter of a property without receiver. */
public interface CallInput extends Target {
    /** The name the properties call invoke2 by when there are no arguments. */
    default Object call() {
        return invoke2();
    }
}

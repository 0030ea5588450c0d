package app.ui;

/** The getter of a property with one receiver. */
public interface Getter extends Target {
    /** The name the properties call invoke2 by. */
    default Object call(Object... args) {
        return invoke2(args);
    }
}

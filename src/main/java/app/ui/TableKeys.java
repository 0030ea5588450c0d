package app.ui;

/** The getter of a mutable property with two receivers. */
public interface TableKeys extends Target {
}

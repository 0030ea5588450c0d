package app.ui;

/** The getter of a property with two receivers. */
public interface TableView extends Target {
    Object get(Object first, Object second);
}

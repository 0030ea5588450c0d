package app.ui;

/** The setter of a mutable property with two receivers. */
public interface TableValues extends Target {
}
